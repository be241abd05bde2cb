#!/usr/bin/env python3
"""Android resource/AAR step of the Maven build (run by exec-maven-plugin in
generate-sources, after dependency:copy-dependencies put every AAR of the test
classpath into target/aars/).

 1. unpack each AAR into target/aar/<name>/
 2. extract its classes.jar (and libs/*.jar) into target/classes, so that the
    classes are on kotlinc's, javac's and surefire's classpath (target/classes
    is on all of them) -- Maven itself cannot use an .aar as a classpath entry
 3. copy its res/ to target/aar-res/<name>/, dropping what Android 10's aapt v1
    cannot compile (see sanitize())
 4. aapt package: app res + all library res (overlays) -> target/resources.ap_
    (binary resource table Robolectric reads) and the app's R.java + R.txt
 5. R.java for each library package, holding the symbols of its own R.txt with
    the final ids (what AGP does), into target/generated-sources/r
 6. BuildConfig.java
 7. target/test-classes/com/android/tools/test_config.properties for Robolectric
"""
import glob, os, re, shutil, subprocess, sys, time, zipfile

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
APP_PACKAGE = sys.argv[2] if len(sys.argv) > 2 else 'com.taltator.puzzlesolver.rcs'
FRAMEWORK = os.environ.get('ANDROID_FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
T = os.path.join(BASE, 'target')
AARS = os.path.join(T, 'aars')
UNPACK = os.path.join(T, 'aar')
RES = os.path.join(T, 'aar-res')
GEN = os.path.join(T, 'generated-sources', 'r')
CLASSES = os.path.join(T, 'classes')
MANIFEST = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
APP_RES = os.path.join(BASE, 'src', 'main', 'res')
APK = os.path.join(T, 'resources.ap_')
t0 = time.time()

def log(*a):
    print('[android-prep]', *a, flush=True)

# aapt v1 (Android 10) does not know framework attributes newer than API 29.
# Files using them are dropped (only qualifier-specific variants, or whole
# styles/attrs in values files, see sanitize_values()).
def newer_attrs():
    return {'lStar', 'fontVariationSettings', 'ttcIndex', 'fontProviderSystemFontFamily',
            'windowSplashScreenBackground', 'windowSplashScreenAnimatedIcon',
            'windowSplashScreenAnimationDuration', 'windowSplashScreenBrandingImage',
            'windowSplashScreenIconBackgroundColor', 'windowLayoutInDisplayCutoutMode_always',
            'enableOnBackInvokedCallback', 'dialogCornerRadius', 'isCredential',
            'handwritingBoundsOffsetLeft', 'handwritingBoundsOffsetTop',
            'handwritingBoundsOffsetRight', 'handwritingBoundsOffsetBottom', 'focusedByDefault'}

# qualifiers aapt v1 rejects or API levels above the framework it links against
def bad_dir(d):
    m = re.search(r'-v(\d+)(?:-|$)', d)
    if m and int(m.group(1)) > 29:
        return True
    return False

def sanitize_values(path, dropped):
    txt = open(path, encoding='utf-8').read()
    orig = txt
    # <macro> (aapt2 only), <overlayable>, <staging-public-group...>
    txt = re.sub(r'<macro\b.*?</macro>', '', txt, flags=re.S)
    txt = re.sub(r'<overlayable\b.*?</overlayable>', '', txt, flags=re.S)
    txt = re.sub(r'<staging-public-group(-final)?\b.*?</staging-public-group(-final)?>', '', txt, flags=re.S)
    # aapt v1 only knows <item type="id" name=".."/>, not the <id name=".."/> shorthand
    txt = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', txt)
    # items / attrs referring to framework attributes aapt v1 does not know
    for a in newer_attrs():
        txt = re.sub(r'<item name="android:%s"[^>]*>.*?</item>\s*' % a, '', txt, flags=re.S)
        txt = re.sub(r'<attr name="android:%s"\s*/>\s*' % a, '', txt)
        txt = re.sub(r'<attr name="android:%s"[^/]*?>.*?</attr>\s*' % a, '', txt, flags=re.S)
    if txt != orig:
        dropped.append(path + ' (edited)')
        open(path, 'w', encoding='utf-8').write(txt)

def sanitize_xml_file(path, dropped):
    txt = open(path, encoding='utf-8', errors='replace').read()
    if 'http://schemas.android.com/aapt' in txt:  # inline <aapt:attr> (aapt2 only)
        os.remove(path); dropped.append(path); return
    changed = False
    for a in newer_attrs():
        if re.search(r'android:%s=' % a, txt):
            txt = re.sub(r'\s+android:%s="[^"]*"' % a, '', txt); changed = True
    if changed:
        dropped.append(path + ' (edited)')
        open(path, 'w', encoding='utf-8').write(txt)

def sanitize(resdir, dropped):
    for d in sorted(os.listdir(resdir)):
        full = os.path.join(resdir, d)
        if bad_dir(d):
            shutil.rmtree(full); dropped.append(full); continue
        for f in glob.glob(os.path.join(full, '*')):
            if d.startswith('values'):
                sanitize_values(f, dropped)
            elif f.endswith('.xml'):
                sanitize_xml_file(f, dropped)

def main():
    aars = sorted(glob.glob(os.path.join(AARS, '*.aar')))
    log(f'{len(aars)} AARs')
    for d in (UNPACK, RES, GEN):
        shutil.rmtree(d, ignore_errors=True); os.makedirs(d)
    os.makedirs(CLASSES, exist_ok=True)
    libs = []  # (name, package, resdir or None, rtxt or None)
    seen_entries = {}
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(UNPACK, name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        jars = [os.path.join(dest, 'classes.jar')] + sorted(glob.glob(os.path.join(dest, 'libs', '*.jar')))
        for j in jars:
            if not os.path.exists(j): continue
            with zipfile.ZipFile(j) as z:
                for e in z.infolist():
                    n = e.filename
                    if n.endswith('/') or n == 'META-INF/MANIFEST.MF' or n.endswith('module-info.class'):
                        continue
                    if n.startswith('META-INF/') and not (n.endswith('.kotlin_module') or n.startswith('META-INF/services/')):
                        continue
                    if n in seen_entries and n.startswith('META-INF/services/'):
                        # merge service files instead of overwriting
                        with open(os.path.join(CLASSES, n), 'ab') as f:
                            f.write(b'\n' + z.read(e))
                        continue
                    if n in seen_entries and not n.endswith('.class'):
                        log(f'warning: {n} from {name} overwrites the one from {seen_entries[n]}')
                    seen_entries[n] = name
                    z.extract(e, CLASSES)
        man = open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8').read()
        pkg = re.search(r'package="([^"]+)"', man).group(1)
        res = os.path.join(dest, 'res')
        rtxt = os.path.join(dest, 'R.txt')
        if os.path.isdir(res) and os.listdir(res):
            shutil.copytree(res, os.path.join(RES, name))
            res = os.path.join(RES, name)
        else:
            res = None
        libs.append((name, pkg, res, rtxt if os.path.exists(rtxt) else None))
    log(f'classes extracted ({len(seen_entries)} entries) in {time.time()-t0:.1f}s')

    dropped = []
    for name, pkg, res, _ in libs:
        if res: sanitize(res, dropped)
    with open(os.path.join(T, 'aapt-dropped.txt'), 'w') as f:
        f.write('\n'.join(dropped) + '\n')
    log(f'{len(dropped)} resource files/dirs dropped or edited for aapt v1 (see target/aapt-dropped.txt)')

    rtxt_dir = os.path.join(T, 'r-txt'); os.makedirs(rtxt_dir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-F', APK, '-J', GEN,
           '--output-text-symbols', rtxt_dir, '-S', APP_RES]
    for name, pkg, res, _ in libs:
        if res: cmd += ['-S', res]
    with open(os.path.join(T, 'aapt-command.txt'), 'w') as f:
        f.write(' '.join(cmd) + '\n')
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout[-20000:] + r.stderr[-20000:])
        sys.exit('aapt failed')
    log(f'aapt package ok -> {APK} ({time.time()-t0:.1f}s)')
    appdir = os.path.join(GEN, *APP_PACKAGE.split('.'))
    os.makedirs(appdir, exist_ok=True)
    if os.path.exists(os.path.join(GEN, 'R.java')):   # Debian's aapt writes it flat into -J
        shutil.move(os.path.join(GEN, 'R.java'), os.path.join(appdir, 'R.java'))

    # final ids of every symbol
    final = {}   # (type, name) -> (javatype, value)
    for line in open(os.path.join(rtxt_dir, 'R.txt')):
        m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)', line.strip())
        if m: final[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    pkgs = {}
    for name, pkg, res, rtxt in libs:
        if pkg == APP_PACKAGE: continue
        if rtxt is None and res is None: continue
        syms = pkgs.setdefault(pkg, set())
        if rtxt:
            for line in open(rtxt):
                m = re.match(r'(int\[\]|int) (\w+) (\w+) ', line.strip() + ' ')
                if m: syms.add((m.group(2), m.group(3)))
        else:
            syms.update(final.keys())   # no R.txt: give it every symbol
    missing = 0; missing_names = []
    for pkg, syms in sorted(pkgs.items()):
        by_type = {}
        for typ, nm in syms:
            by_type.setdefault(typ, []).append(nm)
        out = [f'/* generated by tools/android-prep.py from the final R.txt */\npackage {pkg};\n\npublic final class R {{\n  private R() {{}}\n']
        for typ in sorted(by_type):
            out.append(f'  public static final class {typ} {{\n    private {typ}() {{}}\n')
            for nm in sorted(by_type[typ]):
                jt, val = final.get((typ, nm), (None, None))
                if jt is None:
                    missing += 1
                    missing_names.append(f'{pkg}.R.{typ}.{nm}')
                    jt = 'int[]' if typ == 'styleable' and not re.search(r'_\w', nm) else 'int'
                    val = '{ }' if jt == 'int[]' else '0'
                out.append(f'    public static {jt} {nm} = {val};\n')
            out.append('  }\n')
        out.append('}\n')
        d = os.path.join(GEN, *pkg.split('.')); os.makedirs(d, exist_ok=True)
        open(os.path.join(d, 'R.java'), 'w').write(''.join(out))
    with open(os.path.join(T, 'r-missing.txt'), 'w') as f:
        f.write('\n'.join(missing_names) + '\n')
    log(f'R.java for {len(pkgs)} library packages ({missing} symbols of library R.txt files not in the table, set to 0: target/r-missing.txt)')

    d = os.path.join(GEN, *APP_PACKAGE.split('.'))
    open(os.path.join(d, 'BuildConfig.java'), 'w').write(f'''package {APP_PACKAGE};

public final class BuildConfig {{
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "{APP_PACKAGE}";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "{re.search(r'versionName="([^"]*)"', open(MANIFEST).read()).group(1)}";
}}
''')
    tc = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(tc, exist_ok=True)
    with open(os.path.join(tc, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={MANIFEST}\n'
                f'android_resource_apk={APK}\n'
                f'android_custom_package={APP_PACKAGE}\n')
    log(f'done in {time.time()-t0:.1f}s')

main()
