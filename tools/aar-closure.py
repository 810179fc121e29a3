#!/usr/bin/env python3
"""Flattens the dependency closure of Android roots into pinned <dependency> lines for pom.xml.

Usage: python3 tools/aar-closure.py g:a:v ... [--test g:a:v ...]
Highest version wins (roots are pinned), Kotlin Multiplatform roots become their -android/-jvm artifact,
and each line excludes its transitive dependencies. POMs are cached in ~/.cache/aar-closure.
"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2"
CACHE = os.path.expanduser("~/.cache/aar-closure")
SKIP_GROUPS = {"org.jetbrains.kotlin"}
SKIP = {("io.sentry", "sentry-android-ndk"), ("org.json", "json")}  # org.json: the Android platform has it
NS = "{http://maven.apache.org/POM/4.0.0}"


def fetch(path):
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        return open(local, "rb").read() or None
    os.makedirs(os.path.dirname(local), exist_ok=True)
    try:
        data = urllib.request.urlopen(f"{REPO}/{path}", timeout=30).read()
    except Exception:
        data = b""
    open(local, "wb").write(data)
    return data or None


def gpath(g, a):
    return f"{g.replace('.', '/')}/{a}"


def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r"[.\-]", v)]


def is_pre(v):
    return re.search(r"(alpha|beta|rc|dev|SNAPSHOT)", v, re.I) is not None


def text(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


def pom(g, a, v):
    data = fetch(f"{gpath(g, a)}/{v}/{a}-{v}.pom")
    if not data:
        return None
    root = ET.fromstring(data)
    props = {"project.version": v, "pom.version": v, "project.groupId": g}
    parent = root.find(NS + "parent")
    if parent is not None:
        pp = pom(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version"))
        if pp:
            props.update(pp["props"])
            props["project.parent.version"] = text(parent, "version")
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
        return s

    deps = []
    de = root.find(NS + "dependencies")
    if de is not None:
        for d in de.findall(NS + "dependency"):
            scope = text(d, "scope") or "compile"
            if scope not in ("compile", "runtime") or text(d, "optional") == "true":
                continue
            deps.append((sub(text(d, "groupId")), sub(text(d, "artifactId")), sub(text(d, "version") or ""),
                         text(d, "type") or "jar"))
    return {"props": props, "deps": deps, "packaging": text(root, "packaging") or "jar"}


def newest_variant(g, a):
    for suffix in ("-android", "-jvm"):
        if fetch(f"{gpath(g, a + suffix)}/maven-metadata.xml"):
            return a + suffix
    return None


def clean_version(v):
    m = re.match(r"^\[([^,\]]+)\]$", v)
    if m:
        return m.group(1)
    m = re.match(r"^[\[(]([^,]*),([^\])]*)[\])]$", v)
    if m:
        return m.group(2) or m.group(1)
    return v


def packaging(g, a, v, declared):
    p = pom(g, a, v)
    kind = p["packaging"] if p else declared
    if kind not in ("aar", "jar"):
        kind = "aar" if fetch(f"{gpath(g, a)}/{v}/{a}-{v}.aar") else "jar"
    return kind


def multiplatform(g):
    return g.startswith("androidx.") or g.startswith("org.jetbrains.kotlinx") or g == "com.squareup.okio"


def base(g, a):
    """One key for a Kotlin Multiplatform root and its -android/-jvm/-desktop variants."""
    if multiplatform(g):
        for suffix in ("-android", "-jvm", "-desktop"):
            if a.endswith(suffix):
                return a[: -len(suffix)]
    return a


def variant_at(g, a, v):
    b = base(g, a)
    if not multiplatform(g):
        return a
    for cand in (b + "-android", b + "-jvm", b):
        p = pom(g, cand, v)
        if p and not (p["packaging"] == "pom" and cand == b and b != a):
            if cand == b and p["packaging"] in ("jar", "pom") and not p["deps"] and cand != a:
                continue
            return cand
    return a


def closure(roots):
    pinned = {}
    names = {}
    for r in roots:
        g, a, v = r.split(":")
        pinned[(g, base(g, a))] = v
        names[(g, base(g, a))] = a
    chosen = dict(pinned)
    order = []
    todo = [(k, v) for k, v in pinned.items()]
    seen = set()
    while todo:
        (g, b), v = todo.pop(0)
        if chosen.get((g, b)) != v or (g, b, v) in seen:
            continue
        seen.add((g, b, v))
        a = variant_at(g, names.get((g, b), b), v)
        p = pom(g, a, v)
        if p is None:
            print(f"<!-- unresolved {g}:{a}:{v} -->", file=sys.stderr)
            continue
        names[(g, b)] = a
        for dg, da, dv, dt in p["deps"]:
            if dg in SKIP_GROUPS or (dg, da) in SKIP or not dv or dv == "unspecified":
                continue
            dv = clean_version(dv)
            key = (dg, base(dg, da))
            names.setdefault(key, da)
            if key in pinned:
                continue
            if key not in chosen or (vkey(dv) > vkey(chosen[key]) and not is_pre(dv)):
                chosen[key] = dv
                todo.append((key, dv))
        if (g, b) not in order:
            order.append((g, b))
    return [(g, names[(g, b)], chosen[(g, b)]) for (g, b) in order if (g, b) in chosen]


def main():
    args = sys.argv[1:]
    tests = []
    if "--test" in args:
        i = args.index("--test")
        args, tests = args[:i], args[i + 1:]
    main_set = closure(args)
    main_keys = {(g, base(g, a)) for g, a, _ in main_set}
    test_set = [x for x in closure(tests) if (x[0], base(x[0], x[1])) not in main_keys] if tests else []
    for items, scope in ((main_set, None), (test_set, "test")):
        for g, a, v in items:
            kind = packaging(g, a, v, "jar")
            if pom(g, a, v) and pom(g, a, v)["packaging"] == "pom":
                continue
            sc = f"<scope>{scope}</scope>" if scope else ""
            t = "<type>aar</type>" if kind == "aar" else ""
            print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{sc}"
                  f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")


if __name__ == "__main__":
    main()
