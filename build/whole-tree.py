#!/usr/bin/env python3
"""Compiles every file of src/main/java, not only the build set, and prints the errors left per top-level folder,
then the files with errors that build/left-out.txt doesn't name.

Extra arguments go to Maven (e.g. -Dbuild.dir=/tmp/b). Two Maven runs: the build set plus every other Java file (javac's
failOnError off), then the Kotlin compiler over the whole tree, which stops the build at its own errors. Paths in target/staged-src map back to src/main/java.
"""
import collections
import os
import re
import subprocess
import tempfile
import sys

JAVA_ERROR = re.compile(r'^\[ERROR\] \S*/staged-src/(\S+?\.java):\[\d+,\d+\]', re.M)
KOTLIN_ERROR = re.compile(r'^\[ERROR\] \S*/staged-src/(\S+?\.kt):? ?[\[(]\d+, ?\d+[\])]', re.M)
SRC = os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))), 'src', 'main', 'java')


def run(*args):
    result = subprocess.run(['mvn', '-B', 'compile'] + list(args) + sys.argv[1:],
                            stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    return result.stdout


def main():
    errors = collections.Counter()
    files = set()
    # Java run: the build set (its Kotlin files compile first, as in the build) plus every other Java file.
    extra = os.path.join(tempfile.mkdtemp(), 'all-java.txt')
    with open(extra, 'w') as fh:
        fh.write('\n'.join(os.path.relpath(os.path.join(d, f), SRC) for d, _, fs in os.walk(SRC)
                           for f in fs if f.endswith('.java')))
    java = run('-Dbuild.extra=' + extra, '-Dmaven.compiler.failOnError=false')
    if 'Compilation failure' not in java and 'BUILD SUCCESS' not in java and 'COMPILATION ERROR' not in java:
        sys.stdout.write(java)
        sys.exit('the Java run failed before compiling')
    # Kotlin run: every file of the tree; the Kotlin compiler stops the build at its own errors.
    for path in JAVA_ERROR.findall(java) + KOTLIN_ERROR.findall(run('-Dbuild.set=all')):
        errors[path.split('/')[0]] += 1
        files.add(path)
    for folder, count in sorted(errors.items(), key=lambda kv: (-kv[1], kv[0])):
        print('%6d  %s/' % (count, folder))
    print('%6d  errors in %d files' % (sum(errors.values()), len(files)))
    out = [line.split('\t')[0] for line in open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'left-out.txt')) if line.strip() and not line.startswith('#')]
    others = sorted(f for f in files if not any(f.startswith(prefix) for prefix in out))
    print('%6d  files with errors outside build/left-out.txt%s' % (len(others), ''.join('\n        ' + f for f in others)))


if __name__ == '__main__':
    main()
