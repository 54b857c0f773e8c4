#!/usr/bin/env python3
"""Android build steps for a plain Maven build (no Android SDK, no Gradle).

Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied
the AAR dependencies into target/aar-files/{main,all}/ (main = compile+runtime scope).

 1. unzip every AAR into target/aar/<name>/ and its classes.jar (+ libs/*.jar) into
    target/classes (main scope) or target/test-classes (test-only AARs such as
    androidx.test:monitor), so they are on javac's, kotlinc's and surefire's class path;
 2. copy the res/ of the app and of each library, rewritten so that aapt v1 accepts it
    (class Sanitizer), into target/aar-res/<name>/;
 3. run aapt v1 once over the app's res + all library res (overlays) against Debian's
    framework-res.apk: the app's R.java, target/r-txt/R.txt and target/resources.ap_;
    then an R class for every library package, its own R.txt symbols with the final ids
    (smaller than aapt's --extra-packages, which copies the whole R into each package);
 4. write com/android/tools/test_config.properties for Robolectric into target/test-classes;
 5. generate ViewBinding classes for the app's layouts into target/generated-sources/viewbinding
    (not for a layout whose binding class src/main/java already holds);
 6. copy src/main/java into target/app-src, the compilers' source root, less the files that
    tools/excluded-sources.txt names (they don't compile yet).
"""
import argparse
import fnmatch
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

ANDROID_NS = "http://schemas.android.com/apk/res/android"
AAPT_NS = "http://schemas.android.com/aapt"
TOOLS_NS = "http://schemas.android.com/tools"
FRAMEWORK_API = 29  # Debian's framework-res.apk (android-framework-res 10.0.0)


def log(msg):
    print("[android_build] " + msg, flush=True)


# ---------------------------------------------------------------- 1. AARs
def unpack_aars(aar_files_main, aar_files_all, aar_dir, classes_dir, test_classes_dir):
    main = {os.path.basename(p)[:-4] for p in glob.glob(os.path.join(aar_files_main, "*.aar"))}
    libs = []
    for path in sorted(glob.glob(os.path.join(aar_files_all, "*.aar"))):
        name = os.path.basename(path)[:-4]
        dest = os.path.join(aar_dir, name)
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(path) as z:
            z.extractall(dest)
        out = classes_dir if name in main else test_classes_dir
        jars = [os.path.join(dest, "classes.jar")] + sorted(glob.glob(os.path.join(dest, "libs", "*.jar")))
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.endswith("/") or entry.upper() == "META-INF/MANIFEST.MF":
                            continue
                        z.extract(entry, out)
        pkg = None
        manifest = os.path.join(dest, "AndroidManifest.xml")
        if os.path.isfile(manifest):
            pkg = ET.parse(manifest).getroot().get("package")
        rtxt = os.path.join(dest, "R.txt")
        r_lines = sum(1 for _ in open(rtxt)) if os.path.isfile(rtxt) else 0
        libs.append(dict(name=name, dir=dest, package=pkg, r_lines=r_lines, main=name in main))
    log("unpacked %d AARs (%d main, %d test-only)" % (len(libs), sum(l["main"] for l in libs),
                                                      sum(not l["main"] for l in libs)))
    return libs


# ---------------------------------------------------------------- 2. res rewriting for aapt v1
def framework_names(framework_apk):
    """Names of the framework's attrs and other resources, from `aapt dump resources`."""
    out = subprocess.run(["aapt", "dump", "resources", framework_apk], check=True,
                         capture_output=True, text=True).stdout
    names = set(re.findall(r"spec resource 0x01[0-9a-f]{6} android:(\w+/[\w.]+):", out))
    return names


def api_of_dir(dirname):
    for part in dirname.split("-")[1:]:
        m = re.fullmatch(r"v(\d+)", part)
        if m:
            return int(m.group(1))
    return 0


ID_TAG = re.compile(r"<id\b([^>]*?)\s*/>|<id\b([^>]*?)>\s*</id>")
MACRO_TAG = re.compile(r'\s*<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
STYLEABLE = re.compile(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", re.S)
ATTR_EL = re.compile(r'\s*<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)
STYLE_ITEM = re.compile(r'\s*<item\s+name="android:(\w+)"[^>]*>.*?</item>', re.S)
ANDROID_XML_ATTR = re.compile(r'\s+android:(\w+)\s*=\s*"[^"]*"')


class Sanitizer:
    """Rewrites AGP/aapt2-era resources into what aapt v1 (Debian 10.0.0) links."""

    def __init__(self, fw_names, max_api):
        self.fw = fw_names
        self.fw_attrs = {n.split("/", 1)[1] for n in fw_names if n.startswith("attr/")}
        self.max_api = max_api
        self.macros = {}
        self.missing_fw_attrs = set()
        self.inline_count = 0

    def collect_macros(self, res_dirs):
        for res in res_dirs:
            for f in glob.glob(os.path.join(res, "values*", "*.xml")):
                for name, value in MACRO_TAG.findall(open(f, encoding="utf-8").read()):
                    self.macros[name] = value.strip()

    def expand_macros(self, text):
        for _ in range(10):
            new = re.sub(r"@macro/([\w.]+)", lambda m: self.macros.get(m.group(1), m.group(0)), text)
            if new == text:
                break
            text = new
        return text

    def values(self, text):
        text = MACRO_TAG.sub("", text)
        text = self.expand_macros(text)
        # <id name="x"/> (aapt2) -> <item type="id" name="x"/> (aapt v1)
        text = ID_TAG.sub(lambda m: '<item type="id"%s/>' % (m.group(1) or m.group(2) or ""), text)

        def fix_styleable(m):
            seen, body = set(), m.group(2)

            def one(am):
                name = am.group(1)
                if name in seen:
                    return ""  # aapt2 tolerates duplicate attrs in a styleable, aapt v1 does not
                seen.add(name)
                if name.startswith("android:") and name[8:] not in self.fw_attrs:
                    # attr newer than the framework-res.apk: keep the R.styleable field name
                    # (Foo_android_lStar) that compiled library code reads, via a local attr.
                    self.missing_fw_attrs.add(name[8:])
                    return am.group(0).replace('name="%s"' % name, 'name="android_%s"' % name[8:])
                if name.startswith("android:"):
                    # a framework attr may be referenced, not (re)defined with a format
                    return re.sub(r'\s+format="[^"]*"', "", am.group(0), count=1)
                return am.group(0)
            return m.group(1) + ATTR_EL.sub(one, body) + m.group(3)
        text = STYLEABLE.sub(fix_styleable, text)
        # aapt2 takes a fraction in <dimen>; aapt v1 only as an item with format="fraction"
        text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[\d.]+%p?)\s*</dimen>',
                      r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
        # style items for attrs the framework does not know
        text = STYLE_ITEM.sub(lambda m: m.group(0) if m.group(1) in self.fw_attrs else "", text)
        return text

    def xml_file(self, text):
        text = self.expand_macros(text)
        text = ANDROID_XML_ATTR.sub(lambda m: m.group(0) if m.group(1) in self.fw_attrs else "", text)
        # aapt2 resolves @id/x declared later in the file (or elsewhere); aapt v1 needs @+id/x
        text = text.replace('"@id/', '"@+id/')
        return text

    def extract_inline(self, path, type_dir):
        """aapt2's <aapt:attr> inline resources -> separate files (aapt v1 has no aapt:attr)."""
        ET.register_namespace("android", ANDROID_NS)
        ET.register_namespace("aapt", AAPT_NS)
        ET.register_namespace("app", "http://schemas.android.com/apk/res-auto")
        ET.register_namespace("tools", TOOLS_NS)
        tree = ET.parse(path)
        base = os.path.splitext(os.path.basename(path))[0]
        rtype = os.path.basename(type_dir).split("-")[0]
        counter = [0]

        def walk(el):
            for child in list(el):
                if child.tag == "{%s}attr" % AAPT_NS:
                    attr = child.get("name")
                    inner = [c for c in child if isinstance(c.tag, str)]
                    el.remove(child)
                    if not inner:
                        continue
                    name = "%s__inline%d" % (base, counter[0])
                    counter[0] += 1
                    walk(inner[0])
                    ET.ElementTree(inner[0]).write(os.path.join(type_dir, name + ".xml"),
                                                   encoding="utf-8", xml_declaration=True)
                    prefix, _, local = attr.rpartition(":")
                    key = "{%s}%s" % (ANDROID_NS, local) if prefix == "android" else local
                    el.set(key, "@%s/%s" % (rtype, name))
                    self.inline_count += 1
                else:
                    walk(child)
        walk(tree.getroot())
        tree.write(path, encoding="utf-8", xml_declaration=True)

    def copy_res(self, src, dst):
        shutil.rmtree(dst, ignore_errors=True)
        for d in sorted(os.listdir(src)):
            sdir = os.path.join(src, d)
            if not os.path.isdir(sdir) or api_of_dir(d) > self.max_api:
                continue  # resources for API levels newer than framework-res.apk
            ddir = os.path.join(dst, d)
            os.makedirs(ddir)
            for f in sorted(os.listdir(sdir)):
                sp, dp = os.path.join(sdir, f), os.path.join(ddir, f)
                if not f.endswith(".xml"):
                    shutil.copyfile(sp, dp)
                    continue
                text = open(sp, encoding="utf-8").read()
                text = self.values(text) if d.startswith("values") else self.xml_file(text)
                with open(dp, "w", encoding="utf-8") as out:
                    out.write(text)
                if "schemas.android.com/aapt" in text and not d.startswith("values"):
                    self.extract_inline(dp, ddir)


def prepare_res(libs, app_res, out_dir, fw_names):
    s = Sanitizer(fw_names, FRAMEWORK_API)
    lib_res = [l for l in libs if l["main"] and os.path.isdir(os.path.join(l["dir"], "res"))]
    s.collect_macros([os.path.join(l["dir"], "res") for l in lib_res] + [app_res])
    dirs = []
    # A library's R.txt also lists its dependencies' resources, so more lines = higher up the
    # dependency graph; aapt v1 gives the first -S the highest priority.
    for l in sorted(lib_res, key=lambda l: (-l["r_lines"], l["name"])):
        dst = os.path.join(out_dir, l["name"])
        s.copy_res(os.path.join(l["dir"], "res"), dst)
        dirs.append(dst)
    app_dst = os.path.join(out_dir, "_app")
    s.copy_res(app_res, app_dst)
    if s.missing_fw_attrs:
        # the renamed styleable attrs (android_lStar, ...) need a definition
        defs = "".join('  <attr name="android_%s" format="float|integer|reference|color|string|boolean|dimension"/>\n' % a
                       for a in sorted(s.missing_fw_attrs))
        os.makedirs(os.path.join(app_dst, "values"), exist_ok=True)
        with open(os.path.join(app_dst, "values", "zz_missing_framework_attrs.xml"), "w") as f:
            f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n%s</resources>\n" % defs)
    log("library res rewritten: %d macros expanded, %d inline resources extracted, "
        "framework attrs stood in for: %s" % (len(s.macros), s.inline_count,
                                              ", ".join(sorted(s.missing_fw_attrs)) or "none"))
    return app_dst, dirs, s


def prepare_manifest(src, dst, package, sanitizer):
    """The app's manifest as aapt v1 and Robolectric want it: a package attribute (AGP 8 keeps
    it in build.gradle's namespace), ${applicationId} filled in, no android: attrs newer than API 29."""
    text = open(src, encoding="utf-8").read()
    root = ET.fromstring(text)
    package = root.get("package") or package
    if not package:
        sys.exit("AndroidManifest.xml has no package attribute and no --package was given")
    if root.get("package") is None:
        text = re.sub(r"<manifest\b", '<manifest package="%s"' % package, text, count=1)
    text = text.replace("${applicationId}", package)
    text = sanitizer.xml_file(text)
    with open(dst, "w", encoding="utf-8") as f:
        f.write(text)
    return package


# ---------------------------------------------------------------- 3. aapt
def run_aapt(manifest, app_res, lib_res_dirs, framework_apk, r_dir, symbols_dir, apk, assets):
    for d in (r_dir, symbols_dir):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", framework_apk, "-J", r_dir, "--output-text-symbols", symbols_dir,
           "-F", apk, "-S", app_res]
    for d in lib_res_dirs:
        cmd += ["-S", d]
    if assets and os.path.isdir(assets):
        cmd += ["-A", assets]
    log("aapt package ... (%d -S dirs)" % (1 + len(lib_res_dirs)))
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.stderr.write("\naapt failed: " + " ".join(cmd) + "\n")
        sys.exit(r.returncode)
    # aapt v1 also prints many harmless warnings; keep them out of the build log
    with open(apk + ".log", "w") as f:
        f.write(" ".join(cmd) + "\n" + r.stdout + r.stderr)


def read_rtxt(path):
    """R.txt lines: 'int attr foo 0x7f030001', 'int[] styleable Foo { 0x.., 0x.. }'."""
    out = {}
    for line in open(path, encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3])
    return out


def gen_library_r(libs, app_symbols, r_dir, app_pkg):
    """R class of each library = the symbols of its own R.txt (as AGP does), with the app's final
    ids; a symbol whose resource was dropped (e.g. only in values-v31) keeps a 0 placeholder, so
    library code fails only if it really uses that resource, not with NoSuchFieldError."""
    final = read_rtxt(app_symbols)
    done, missing = set(), 0
    for l in libs:
        rtxt = os.path.join(l["dir"], "R.txt")
        pkg = l["package"]
        if not l["main"] or not pkg or pkg == app_pkg or pkg in done or l["r_lines"] == 0:
            continue
        done.add(pkg)
        by_type = {}
        for (rtype, name), (jtype, value) in read_rtxt(rtxt).items():
            if (rtype, name) in final:
                jtype, value = final[(rtype, name)]
            else:
                missing += 1
                value = "{ }" if jtype == "int[]" else ("0" if rtype != "styleable" else value)
            by_type.setdefault(rtype, []).append("    public static final %s %s = %s;" % (jtype, name, value))
        lines = ["// Generated by tools/android_build.py from %s/R.txt and aapt's final ids." % l["name"],
                 "package %s;" % pkg, "", "public final class R {", "  private R() {}"]
        for rtype in sorted(by_type):
            lines += ["  public static final class %s {" % rtype, "    private %s() {}" % rtype]
            lines += by_type[rtype] + ["  }"]
        lines += ["}", ""]
        d = os.path.join(r_dir, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, "R.java"), "w", encoding="utf-8") as f:
            f.write("\n".join(lines))
    log("R classes for %d library packages (%d symbols without a resource left as 0)" % (len(done), missing))


# ---------------------------------------------------------------- 5. ViewBinding
WIDGET_PKGS = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
               "TextureView": "android.view", "WebView": "android.webkit"}


JAVA_KEYWORDS = set("""abstract assert boolean break byte case catch char class const continue default do
    double else enum extends final finally float for goto if implements import instanceof int interface long
    native new package private protected public return short static strictfp super switch synchronized this
    throw throws transient try void volatile while true false null var record yield""".split())


def camel(name, upper):
    parts = [p for p in re.split(r"[_\W]+", name) if p]
    s = "".join(p[:1].upper() + p[1:] for p in parts)
    s = s if upper else s[:1].lower() + s[1:]
    return s + "_" if s in JAVA_KEYWORDS else s


def view_type(el):
    tag = el.tag
    if tag == "view":
        tag = el.get("class", "android.view.View")
    if "." in tag:
        return tag
    return "%s.%s" % (WIDGET_PKGS.get(tag, "android.widget"), tag)


def gen_viewbindings(res_dir, app_pkg, out_dir, src_dir):
    shutil.rmtree(out_dir, ignore_errors=True)
    layouts = {}
    for f in sorted(glob.glob(os.path.join(res_dir, "layout*", "*.xml"))):
        layouts.setdefault(os.path.splitext(os.path.basename(f))[0], []).append(f)
    pkg_dir = os.path.join(out_dir, *(app_pkg + ".databinding").split("."))
    os.makedirs(pkg_dir, exist_ok=True)
    count = 0
    for layout, files in sorted(layouts.items()):
        fields, root_types, merge, ignore = {}, set(), False, False
        for f in files:
            root = ET.parse(f).getroot()
            if root.get("{%s}viewBindingIgnore" % TOOLS_NS) == "true":
                ignore = True
            merge = merge or root.tag == "merge"
            if root.tag != "merge":
                root_types.add(view_type(root))
            for el in root.iter():
                vid = el.get("{%s}id" % ANDROID_NS)
                if not vid or not vid.startswith("@+id/") or el.tag in ("fragment", "requestFocus"):
                    continue
                rid = vid[5:]
                if el.tag == "include":
                    inc = el.get("layout", "")[len("@layout/"):]
                    typ = "%s.databinding.%sBinding" % (app_pkg, camel(inc, True))
                    kind = "include"
                else:
                    typ, kind = view_type(el), "view"
                fields.setdefault(rid, [typ, kind, 0, True])[2] += 1
                if el is not root:
                    fields[rid][3] = False  # the root's own id is not looked up: <include> may change it
        if ignore:
            continue
        cls = camel(layout, True) + "Binding"
        if os.path.isfile(os.path.join(src_dir, *(app_pkg + ".databinding").split("."), cls + ".java")):
            continue
        root_type = root_types.pop() if len(root_types) == 1 else "android.view.View"
        if merge:
            root_type = "android.view.View"
        names = {rid: camel(rid, False) for rid in fields}
        lines = ["// Generated by tools/android_build.py from res/layout*/%s.xml. Do not edit." % layout,
                 "package %s.databinding;" % app_pkg, "",
                 "import android.view.LayoutInflater;", "import android.view.View;",
                 "import android.view.ViewGroup;", "import androidx.viewbinding.ViewBinding;",
                 "import androidx.viewbinding.ViewBindings;", "import %s.R;" % app_pkg, "",
                 "public final class %s implements ViewBinding {" % cls,
                 "  private final %s rootView;" % root_type]
        for rid, (typ, kind, n, is_root) in fields.items():
            lines.append("  public final %s %s;" % (typ, names[rid]))
        params = ", ".join(["%s rootView" % root_type] + ["%s %s" % (t, names[r]) for r, (t, k, n, _) in fields.items()])
        lines += ["", "  private %s(%s) {" % (cls, params), "    this.rootView = rootView;"]
        lines += ["    this.%s = %s;" % (names[r], names[r]) for r in fields]
        lines += ["  }", "", "  @Override", "  public %s getRoot() {" % root_type, "    return rootView;", "  }", ""]
        if merge:
            lines += ["  public static %s inflate(LayoutInflater inflater, ViewGroup parent) {" % cls,
                      "    if (parent == null) throw new NullPointerException(\"parent\");",
                      "    inflater.inflate(R.layout.%s, parent);" % layout,
                      "    return bind(parent);", "  }", ""]
        else:
            lines += ["  public static %s inflate(LayoutInflater inflater) {" % cls,
                      "    return inflate(inflater, null, false);", "  }", "",
                      "  public static %s inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {" % cls,
                      "    View root = inflater.inflate(R.layout.%s, parent, false);" % layout,
                      "    if (attachToParent) parent.addView(root);",
                      "    return bind(root);", "  }", ""]
        body, args = [], ["(%s) rootView" % root_type]
        can_miss = False
        for rid, (typ, kind, n, is_root) in fields.items():
            var = names[rid]
            required = n == len(files)
            can_miss = can_miss or (required and not (is_root and kind != "include"))
            if is_root and kind != "include":
                body.append("%s %s = (%s) rootView;" % (typ, var, typ))
            elif kind == "include":
                body.append("id = R.id.%s;" % rid)
                body.append("View %s_view = ViewBindings.findChildViewById(rootView, id);" % var)
                if required:
                    body.append("if (%s_view == null) break missingId;" % var)
                body.append("%s %s = %s_view == null ? null : %s.bind(%s_view);" % (typ, var, var, typ, var))
            else:
                body.append("id = R.id.%s;" % rid)
                body.append("%s %s = ViewBindings.findChildViewById(rootView, id);" % (typ, var))
                if required:
                    body.append("if (%s == null) break missingId;" % var)
            args.append(var)
        body.append("return new %s(%s);" % (cls, ", ".join(args)))
        lines += ["  public static %s bind(View rootView) {" % cls, "    int id;"]
        if can_miss:
            lines += ["    missingId: {"] + ["      " + b for b in body] + ["    }",
                      "    String missingId = rootView.getResources().getResourceName(id);",
                      "    throw new NullPointerException(\"Missing required view with ID: \".concat(missingId));"]
        else:
            lines += ["    " + b for b in body]
        lines += ["  }", "}", ""]
        with open(os.path.join(pkg_dir, cls + ".java"), "w") as out:
            out.write("\n".join(lines))
        count += 1
    log("generated %d ViewBinding classes in %s.databinding" % (count, app_pkg))


# ---------------------------------------------------------------- 6. sources in the build
def copy_included_sources(src_dir, out_dir, list_file):
    """Each line of list_file is a glob under src_dir (a trailing / takes a whole folder)."""
    patterns = []
    if os.path.isfile(list_file):
        for line in open(list_file, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                patterns.append(line + "*" if line.endswith("/") else line)
    shutil.rmtree(out_dir, ignore_errors=True)
    kept = left = 0
    for root, _, files in os.walk(src_dir):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src_dir).replace(os.sep, "/")
            if any(fnmatch.fnmatchcase(rel, p) for p in patterns):
                left += 1
                continue
            os.makedirs(os.path.join(out_dir, os.path.dirname(rel)), exist_ok=True)
            shutil.copyfile(os.path.join(root, f), os.path.join(out_dir, rel))
            kept += 1
    log("sources in the build: %d; left out by %s: %d" % (kept, os.path.basename(list_file), left))


# ---------------------------------------------------------------- main
def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--basedir", required=True)
    ap.add_argument("--framework", default="/usr/share/android-framework-res/framework-res.apk")
    ap.add_argument("--package", help="app package if AndroidManifest.xml has none")
    a = ap.parse_args()
    base = a.basedir
    target = os.path.join(base, "target")
    manifest = os.path.join(base, "src/main/AndroidManifest.xml")
    app_res = os.path.join(base, "src/main/res")
    assets = os.path.join(base, "src/main/assets")
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    for d in (classes, test_classes):
        os.makedirs(d, exist_ok=True)

    libs = unpack_aars(os.path.join(target, "aar-files/main"), os.path.join(target, "aar-files/all"),
                       os.path.join(target, "aar"), classes, test_classes)
    fw = framework_names(a.framework)
    app_res_fixed, lib_res, sanitizer = prepare_res(libs, app_res, os.path.join(target, "aar-res"), fw)
    src_manifest = manifest
    manifest = os.path.join(target, "aar-res", "AndroidManifest.xml")
    app_pkg = prepare_manifest(src_manifest, manifest, a.package, sanitizer)
    apk = os.path.join(target, "resources.ap_")
    r_dir = os.path.join(target, "generated-sources/r")
    symbols = os.path.join(target, "r-txt")
    run_aapt(manifest, app_res_fixed, lib_res, a.framework, r_dir, symbols, apk, assets)
    # R classes for every library whose R.txt is not empty
    gen_library_r(libs, os.path.join(symbols, "R.txt"), r_dir, app_pkg)

    cfg_dir = os.path.join(test_classes, "com/android/tools")
    os.makedirs(cfg_dir, exist_ok=True)
    with open(os.path.join(cfg_dir, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=%s\n" % app_pkg)
    src = os.path.join(base, "src/main/java")
    gen_viewbindings(app_res, app_pkg, os.path.join(target, "generated-sources/viewbinding"), src)
    copy_included_sources(src, os.path.join(target, "app-src"), os.path.join(base, "tools/excluded-sources.txt"))


if __name__ == "__main__":
    main()
