#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin at generate-sources).

1. Unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test}: their classes.jar and libs/*.jar
   go into target/classes (test-only AARs into target/test-classes), their res/ into target/aar-res with the three
   rewrites Debian's aapt1 needs.
2. Makes R with aapt from src/main/AndroidManifest.xml, src/main/res and the AARs' res, packs target/resources.ap_
   and writes com/android/tools/test_config.properties, through which Robolectric finds them.
3. Stages the sources that are compiled into target/staged-src: the files build/build-set.txt lists, or with the
   argument "all" every file of src/main/java. A second argument names the build folder (default target), a third a
   file that lists more files to stage, to try them before they join the set.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
APP_PACKAGE = 'fancysecurity.clean.battery.phonemaster'
FRAMEWORK_RES = '/usr/share/android-framework-res/framework-res.apk'


def unpack_aars():
    """Returns [(name, unpacked folder)] of the main AARs, unpacking each once."""
    main_dir = os.path.join(TARGET, 'aars', 'main')
    test_dir = os.path.join(TARGET, 'aars', 'test')
    main = sorted(os.listdir(main_dir)) if os.path.isdir(main_dir) else []
    test = sorted(f for f in os.listdir(test_dir) if f not in main) if os.path.isdir(test_dir) else []
    unpacked = []
    for names, folder, classes in ((main, main_dir, 'classes'), (test, test_dir, 'test-classes')):
        for name in names:
            out = os.path.join(TARGET, 'aar-unpacked', name[:-4])
            stamp = os.path.join(out, '.unpacked-' + classes)
            if not os.path.exists(stamp):
                shutil.rmtree(out, ignore_errors=True)
                with zipfile.ZipFile(os.path.join(folder, name)) as aar:
                    aar.extractall(out)
                jars = [os.path.join(out, 'classes.jar')]
                libs = os.path.join(out, 'libs')
                if os.path.isdir(libs):
                    jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
                for jar in jars:
                    if os.path.exists(jar):
                        with zipfile.ZipFile(jar) as z:
                            for entry in z.namelist():
                                if entry.upper() != 'META-INF/MANIFEST.MF' and not entry.endswith('/'):
                                    z.extract(entry, os.path.join(TARGET, classes))
                open(stamp, 'w').close()
            if classes == 'classes':
                unpacked.append((name[:-4], out))
    return unpacked


ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>')
STYLEABLE = re.compile(r'<declare-styleable.*?</declare-styleable>', re.S)
ANDROID_ATTR = re.compile(r'<attr\b[^>]*name="android:[^"]+"[^>]*>')
FORMAT = re.compile(r'\s+format="[^"]*"')


def rewrite_res(name, folder):
    """Copies an AAR's res/ into target/aar-res/NAME in a form aapt1 takes; returns it, or None."""
    res = os.path.join(folder, 'res')
    if not os.path.isdir(res):
        return None
    out = os.path.join(TARGET, 'aar-res', name)
    if os.path.isdir(out):
        return out
    for dirpath, _, files in os.walk(res):
        rel = os.path.relpath(dirpath, res)
        os.makedirs(os.path.join(out, rel), exist_ok=True)
        values = os.path.basename(dirpath).startswith('values')
        for f in files:
            src, dst = os.path.join(dirpath, f), os.path.join(out, rel, f)
            if not f.endswith('.xml'):
                shutil.copyfile(src, dst)
                continue
            with open(src, encoding='utf-8') as fh:
                text = fh.read()
            if values:
                text = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
                text = STYLEABLE.sub(lambda m: ANDROID_ATTR.sub(lambda a: FORMAT.sub('', a.group(0)), m.group(0)), text)
            else:
                text = text.replace('"@id/', '"@+id/')
            with open(dst, 'w', encoding='utf-8') as fh:
                fh.write(text)
    return out


def manifest_package(folder):
    with open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8') as fh:
        return re.search(r'package="([^"]+)"', fh.read()).group(1)


def imported_r_packages():
    """Every package that a file of the tree takes an R class from, besides the app's own."""
    found = set()
    pattern = re.compile(r'\b([a-z][a-z0-9_]*(?:\.[a-z][a-z0-9_]*)+)\.R(?:\.[a-z]+|;)')
    for dirpath, _, files in os.walk(SRC):
        for f in files:
            if f.endswith(('.java', '.kt')):
                with open(os.path.join(dirpath, f), encoding='utf-8', errors='replace') as fh:
                    found.update(pattern.findall(fh.read()))
    found.discard(APP_PACKAGE)
    return found


VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr', 'bool': 'bool',
              'integer': 'integer', 'plurals': 'plurals', 'fraction': 'fraction', 'array': 'array',
              'string-array': 'array', 'integer-array': 'array', 'drawable': 'drawable'}
VALUE_ENTRY = re.compile(r'<(item\s+[^>]*?type="([a-z]+)"[^>]*?|[a-z-]+)\s[^>]*?name="([^"]+)"')
PUBLIC = re.compile(r'<public\s+type="([a-z]+)"\s+name="[^"]+"\s+id="0x7f([0-9a-f]{2})')


def resource_types(res_dirs):
    """{type: a name of that type} over the given res folders."""
    types = {}
    for res in res_dirs:
        for folder in sorted(os.listdir(res)):
            kind = folder.split('-')[0]
            path = os.path.join(res, folder)
            for f in sorted(os.listdir(path)):
                if kind != 'values':
                    types.setdefault(kind, f.split('.')[0])
                    continue
                with open(os.path.join(path, f), encoding='utf-8') as fh:
                    for m in VALUE_ENTRY.finditer(fh.read()):
                        kind_of = m.group(2) or VALUE_TAGS.get(m.group(1))
                        if kind_of and kind_of != 'public':
                            types.setdefault(kind_of, m.group(3))
    return types


def app_res(res_dirs):
    """src/main/res copied to target/app-res, with a pin for each type that its public.xml leaves free.

    aapt1 aborts unless type 0x01 is attr or empty, and it fills the gaps between pinned types with the others
    in order; so every type that public.xml does not pin gets one entry pinned to a free type id above 0x01.
    """
    src = os.path.join(ROOT, 'src', 'main', 'res')
    out = os.path.join(TARGET, 'app-res')
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(src, out)
    pinned = {}
    public = os.path.join(src, 'values', 'public.xml')
    if os.path.exists(public):
        with open(public, encoding='utf-8') as fh:
            pinned = {t: int(i, 16) for t, i in PUBLIC.findall(fh.read())}
    free = (i for i in range(2, 256) if i not in pinned.values())
    lines = []
    for kind, name in sorted(resource_types([src] + res_dirs).items()):
        if kind not in pinned:
            type_id = 1 if kind == 'attr' else next(free)
            lines.append('    <public type="%s" name="%s" id="0x7f%02x0000" />' % (kind, name, type_id))
    with open(os.path.join(out, 'values', 'type_pins.xml'), 'w', encoding='utf-8') as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(lines))
    return out


def make_resources(aars):
    gen = os.path.join(TARGET, 'generated-sources', 'aapt')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res_dirs, packages = [], set()
    for name, folder in aars:
        res = rewrite_res(name, folder)
        if res:
            res_dirs.append(res)
        r_txt = os.path.join(folder, 'R.txt')
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            packages.add(manifest_package(folder))
    packages |= imported_r_packages()
    packages.discard(APP_PACKAGE)
    apk = os.path.join(TARGET, 'resources.ap_')
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', gen, '-M', manifest, '-I', FRAMEWORK_RES,
           '-F', apk, '--extra-packages', ':'.join(sorted(packages)), '-S', app_res(res_dirs)]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for res in res_dirs:
        cmd += ['-S', res]
    subprocess.run(cmd, check=True)
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as fh:
        fh.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                 % (manifest, apk, APP_PACKAGE))


def read_list(path):
    with open(path, encoding='utf-8') as fh:
        return [l.strip() for l in fh if l.strip() and not l.startswith('#')]


def build_set(mode, extra):
    """The source files compiled, relative to src/main/java."""
    if mode == 'all':
        return sorted(os.path.relpath(os.path.join(d, f), SRC) for d, _, fs in os.walk(SRC)
                      for f in fs if f.endswith(('.java', '.kt')))
    files = read_list(os.path.join(ROOT, 'build', 'build-set.txt'))
    return sorted(set(files + (read_list(extra) if extra else [])))


def stage(files):
    """Copies the files to target/staged-src and drops the classes an earlier build made of any tree file."""
    staged = os.path.join(TARGET, 'staged-src')
    shutil.rmtree(staged, ignore_errors=True)
    classes = os.path.join(TARGET, 'classes')
    for rel in build_set('all', ''):
        base = os.path.join(classes, os.path.splitext(rel)[0])
        folder, name = os.path.split(base)
        if os.path.isdir(folder):
            for f in os.listdir(folder):
                if f == name + '.class' or f.startswith(name + '$') or f == name + 'Kt.class':
                    os.remove(os.path.join(folder, f))
    for rel in files:
        os.makedirs(os.path.dirname(os.path.join(staged, rel)), exist_ok=True)
        shutil.copyfile(os.path.join(SRC, rel), os.path.join(staged, rel))


if __name__ == '__main__':
    make_resources(unpack_aars())
    stage(build_set(sys.argv[1] if len(sys.argv) > 1 else 'set', sys.argv[3] if len(sys.argv) > 3 else ''))
