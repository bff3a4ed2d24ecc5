"""Rewrites copies of library resources so that Debian's aapt (v1, API 29 framework) links them.

With --lstar DIR: puts android:lStar (0x01010647) back into the ColorStateListItem styleable of
each generated R.java under DIR, since androidx.core reads that index at run time.
"""
import os, re, shutil, sys

LSTAR = 0x01010647


def too_new(folder):
    return any(re.fullmatch(r"v(\d+)", q) and int(q[1:]) >= 30 for q in folder.split("-")[1:])


def fix_res(res):
    macros = {}
    for folder in sorted(os.listdir(res)):
        path = os.path.join(res, folder)
        if too_new(folder):
            shutil.rmtree(path)
            continue
        for name in os.listdir(path):
            if name.endswith(".xml") and folder.startswith("values"):
                text = open(os.path.join(path, name), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    for folder in os.listdir(res):
        for name in os.listdir(os.path.join(res, folder)):
            file = os.path.join(res, folder, name)
            if not name.endswith(".xml"):
                continue
            text = open(file, encoding="utf-8").read()
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], new)
            new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                         r'<item type="dimen" name="\1" format="fraction">\2</item>', new)
            new = re.sub(r"<id name=", '<item type="id" name=', new)
            new = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", new)
            new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
            new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", new)
            if folder.startswith("layout"):
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(file, "w", encoding="utf-8").write(new)


def fix_lstar(root):
    array = re.compile(r"(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)")
    for folder, _, files in os.walk(root):
        for name in files:
            file = os.path.join(folder, name)
            text = open(file, encoding="utf-8").read()
            m = array.search(text)
            if not m:
                continue
            ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
            pos = sum(1 for v in ids if v < LSTAR)
            ids.insert(pos, LSTAR)
            text = text[:m.start()] + m.group(1) + ", ".join("0x%08x" % v for v in ids) + m.group(3) + text[m.end():]

            def shift(f):
                index = int(f.group(2))
                return f.group(1) + str(index + 1 if index >= pos else index) + ";"
            text = re.sub(r"(public static (?:final )?int ColorStateListItem_\w+ *= *)(\d+);", shift, text)
            text = text.replace("public static final int[] ColorStateListItem",
                                "public static int ColorStateListItem_android_lStar = %d;\n"
                                "        public static final int[] ColorStateListItem" % pos, 1)
            open(file, "w", encoding="utf-8").write(text)


if sys.argv[1] == "--lstar":
    fix_lstar(sys.argv[2])
else:
    for res in sys.argv[1:]:
        fix_res(res)
