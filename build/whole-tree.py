#!/usr/bin/env python3
"""Compiles every file of src/main/java, not only the build set, and prints the errors left per top-level folder.

Extra arguments go to Maven (e.g. -Dbuild.dir=/tmp/b). Two Maven runs: javac over all Java files (Kotlin left out, failOnError off), then the Kotlin compiler over the
whole tree, which stops the build at its own errors. Paths in target/staged-src map back to src/main/java.
"""
import collections
import re
import subprocess
import sys

JAVA_ERROR = re.compile(r'^\[ERROR\] \S*/staged-src/(\S+?\.java):\[\d+,\d+\]', re.M)
KOTLIN_ERROR = re.compile(r'^\[ERROR\] \S*/staged-src/(\S+?\.kt):\[\d+,\d+\]', re.M)


def run(*args):
    result = subprocess.run(['mvn', '-B', 'compile', '-Dbuild.set=all'] + list(args) + sys.argv[1:],
                            stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    return result.stdout


def main():
    errors = collections.Counter()
    files = set()
    java = run('-Dkotlin.compile.phase=none', '-Dmaven.compiler.failOnError=false')
    if 'Compilation failure' not in java and 'BUILD SUCCESS' not in java and 'COMPILATION ERROR' not in java:
        sys.stdout.write(java)
        sys.exit('the Java run failed before compiling')
    for path in JAVA_ERROR.findall(java) + KOTLIN_ERROR.findall(run()):
        errors[path.split('/')[0]] += 1
        files.add(path)
    for folder, count in sorted(errors.items(), key=lambda kv: (-kv[1], kv[0])):
        print('%6d  %s/' % (count, folder))
    print('%6d  errors in %d files' % (sum(errors.values()), len(files)))


if __name__ == '__main__':
    main()
