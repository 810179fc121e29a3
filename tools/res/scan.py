#!/usr/bin/env python3
"""Scans the project's sources for what its resources must supply (used by gen.py).

- refs:     R.<type>.<name> through any of the app's R packages (build/r-packages.txt), plus @type/name strings
- carried:  the constants of the carried R pieces (R$*.java, business/share/R.java, video/R.java)
- literals: resource numbers written in code (0x7fTTEEEE as decimal)
- aar:      (type, name) pairs that the AARs in target/aar already define
"""
import os, re, glob, collections

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
SRC = [os.path.join(ROOT, "src/main/java"), os.path.join(ROOT, "src/pending/java")]
APP_PKG = "com.weltatix.jike"
R_FILE = re.compile(r"(^|/)R(\$[a-z]+)?\.java$")
TYPE_BYTES = {0x01: "anim", 0x02: "animator", 0x03: "array", 0x05: "bool", 0x06: "color", 0x07: "dimen",
              0x08: "drawable", 0x09: "font", 0x0a: "id", 0x0d: "layout", 0x12: "string", 0x13: "style"}
RTYPES = "id|layout|string|color|dimen|drawable|style|styleable|menu|array|anim|animator|raw|font|xml|integer|bool|mipmap|plurals|attr|interpolator|transition|fraction|navigation"


def r_packages():
    pk = {APP_PKG}
    for line in open(os.path.join(ROOT, "build/r-packages.txt")):
        line = line.strip()
        if line and not line.startswith("#"):
            pk.add(line)
    return pk


def sources():
    for top in SRC:
        for d, _, names in os.walk(top):
            for n in names:
                if n.endswith((".java", ".kt")):
                    p = os.path.join(d, n)
                    yield os.path.relpath(p, top), p


def is_carried_r(rel):
    return bool(R_FILE.search(rel)) and ("R$" in rel or rel in ("com/weltatix/jike/business/share/R.java",
                                                                 "com/weltatix/jike/video/R.java"))


def carried():
    """(type, name) -> value from the carried R pieces."""
    out = {}
    for rel, p in sources():
        if not is_carried_r(rel):
            continue
        text = open(p, encoding="utf-8", errors="replace").read()
        m = re.search(r"R\$(\w+)", os.path.basename(rel))
        ftype = m.group(1) if m else None
        cur = ftype
        for line in text.split("\n"):
            cm = re.search(r"class\s+(?:R\$)?(\w+)\s*\{", line)
            if cm and cm.group(1) != "R":
                cur = cm.group(1)
            fm = re.search(r"\b(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", line)
            if fm and cur:
                v = int(fm.group(2), 0)
                if 0x7f000000 <= v <= 0x7fffffff:
                    out[(cur, fm.group(1))] = v
    return out


def strip_comments(text):
    return re.sub(r"/\*.*?\*/|//[^\n]*", lambda m: re.sub(r"[^\n]", " ", m.group(0)), text, flags=re.S)


def code_files():
    """(rel, path, text) of the source files other than the carried R pieces."""
    for rel, p in sources():
        if is_carried_r(rel):
            continue
        yield rel, p, open(p, encoding="utf-8", errors="replace").read()


def file_r_alias(text, rpk):
    """Names under which the file reaches the app's table: {'R'} unless it imports a library or android R."""
    names = set()
    own = None
    for m in re.finditer(r"^\s*import\s+([\w.]+)\.R(?:\s+as\s+(\w+))?\s*;?\s*$", text, re.M):
        pkg, alias = m.group(1), m.group(2)
        if pkg in rpk:
            names.add(alias or "R")
            own = True
        elif not alias:
            own = False if own is None else own
    if own is False:
        return names
    names.add("R")
    return names


def refs():
    """(type, name) -> list of (rel, offset) for R.type.name through the app's R packages."""
    rpk = r_packages()
    out = collections.defaultdict(list)
    for rel, p, text in code_files():
        text = strip_comments(text)
        aliases = file_r_alias(text, rpk)
        for m in re.finditer(r"(?<![\w$])((?:[a-z]\w*\.)*)(\w+)\.(%s)\.(\w+)" % RTYPES, text):
            prefix, rname, typ, name = m.group(1), m.group(2), m.group(3), m.group(4)
            if prefix:
                pkg = prefix[:-1]
                if rname != "R" or pkg not in rpk:
                    continue
            elif rname not in aliases:
                continue
            if text[max(0, m.start() - 7):m.start()].endswith("import "):
                continue
            out[(typ, name)].append((rel, m.start()))
        for m in re.finditer(r'"@\+?(%s)/([A-Za-z_][\w.]*)"' % RTYPES, text):
            out[(m.group(1), m.group(2))].append((rel, m.start()))
    return out


def literals():
    """value -> list of (rel, offset) for resource numbers written in code."""
    out = collections.defaultdict(list)
    for rel, p, text in code_files():
        text = strip_comments(text)
        for m in re.finditer(r"(?<![\w.])(21[0-9]{8})(?![\w.])", text):
            v = int(m.group(1))
            if 0x7f000000 <= v <= 0x7fffffff and (v >> 16) & 0xff in TYPE_BYTES:
                out[v].append((rel, m.start()))
    return out


def aar_names():
    """(type, name) pairs that the AARs with resources define (target/aar/*/R.txt)."""
    import xml.etree.ElementTree as ET
    classes_only = re.compile(r"(com\.android\.support|android\.arch\..*)_.*")
    out = set()
    for d in glob.glob(os.path.join(ROOT, "target/aar/*")):
        if classes_only.fullmatch(os.path.basename(d)) or not os.path.isdir(os.path.join(d, "res")):
            continue
        rtxt = os.path.join(d, "R.txt")
        if os.path.exists(rtxt):
            for line in open(rtxt):
                parts = line.split()
                if len(parts) >= 3:
                    out.add((parts[1], parts[2]))
    return out
