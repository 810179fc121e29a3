#!/usr/bin/env python3
"""Works out the views each layout must hold (used by gen.py).

- binding layouts: the views that the binding classes look up (tools/res/bindings.py), with their casts; an included
  layout where a binding wraps a nested binding.
- code layouts: layouts that code names (R.layout.x or a number) get the views that the code around looks up:
  findViewById in the same file (nearest layout named before it), ButterKnife _ViewBinding/ViewBinder and @BindView
  of the class that inflates the layout or of the view holder built from it, kotlinx.android.synthetic imports, and
  fragment containers (replace/add(R.id.x, ...)).
"""
import os, re, sys, collections

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import scan
import bindings as B

ANDROID = 'xmlns:android="http://schemas.android.com/apk/res/android"'
ABSTRACT = {"android.view.ViewGroup": "FrameLayout", "android.widget.AbsListView": "ListView",
            "android.widget.AdapterView": "ListView", "android.widget.CompoundButton": "CheckBox",
            "android.widget.AbsSeekBar": "SeekBar", "android.view.TextureView": "TextureView"}
HELPERS = ("androidx.constraintlayout.widget.Guideline", "androidx.constraintlayout.widget.Group",
           "androidx.constraintlayout.widget.Barrier", "androidx.constraintlayout.helper.widget.Layer",
           "androidx.constraintlayout.helper.widget.Flow", "androidx.constraintlayout.widget.Placeholder")
SCROLLS = ("ScrollView", "NestedScrollView", "HorizontalScrollView")
SIMPLE_PKGS = ("android.widget.", "android.view.", "android.webkit.")


def tag(fqn):
    if not fqn:
        return "View"
    if fqn in ABSTRACT:
        return ABSTRACT[fqn]
    for p in SIMPLE_PKGS:
        if fqn.startswith(p) and "." not in fqn[len(p):]:
            return fqn[len(p):]
    parts = fqn.split(".")
    k = next((i for i, s in enumerate(parts) if s[:1].isupper()), len(parts) - 1)
    if k < len(parts) - 1:
        return 'view class="%s$%s"' % (".".join(parts[:k + 1]), "$".join(parts[k + 1:]))
    return fqn


def open_tag(fqn, attrs, close):
    t = tag(fqn)
    name = t.split(" ")[0]
    return "<%s%s%s>" % (t, "".join("\n    " + a for a in attrs), " /" if close else ""), name


def is_group(fqn):
    t = (fqn or "").split(".")[-1]
    return bool(re.search(r"(Layout|Group|View[Pp]ager|ScrollView|CardView|Bar|Container|Panel)$", t)) and \
        not t.endswith("ProgressBar") and not t.endswith("SeekBar") and not t.endswith("RatingBar")


def render(name, root, merge, views, includes, big=False):
    """views: [(idname, fqn)], includes: [(idname, layoutname, nested_is_merge)]."""
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "@MARK@"]
    helpers = [v for v in views if v[1] in HELPERS]
    root_is_cl = (root or "").endswith("ConstraintLayout")
    if merge:
        lines.append("<merge %s>" % ANDROID)
        close_root = "</merge>"
        ind = "    "
    else:
        if root in (None, "android.view.View") and (views or includes):
            root = "android.widget.FrameLayout"
        if not is_group(root) and (views or includes) and root not in ("android.widget.FrameLayout",):
            # a root that is no layout can't hold the views: the views go beside it in a FrameLayout
            pass
        h = "match_parent" if big else "wrap_content"
        attrs = [ANDROID, 'android:layout_width="match_parent"', 'android:layout_height="%s"' % h]
        if (root or "").endswith("LinearLayout"):
            attrs.append('android:orientation="vertical"')
        children = bool(views or includes)
        t, tname = open_tag(root, attrs, not children)
        lines.append(t)
        close_root = "</%s>" % tname if children else None
        ind = "    "
    inner_close = []
    if not merge and (root or "").split(".")[-1] in SCROLLS and len(views) + len(includes) > 1:
        lines.append(ind + '<LinearLayout\n%s    android:layout_width="match_parent"\n%s    android:layout_height="wrap_content"'
                     '\n%s    android:orientation="vertical">' % (ind, ind, ind))
        inner_close.append(ind + "</LinearLayout>")
        ind += "    "
    if helpers and not root_is_cl:
        lines.append(ind + '<androidx.constraintlayout.widget.ConstraintLayout\n%s    android:layout_width="match_parent"\n'
                     '%s    android:layout_height="wrap_content">' % (ind, ind))
        inner_close.insert(0, ind + "</androidx.constraintlayout.widget.ConstraintLayout>")
        ind += "    "
    for idn, fqn in views:
        attrs = ['android:id="@+id/%s"' % idn, 'android:layout_width="wrap_content"', 'android:layout_height="wrap_content"']
        if fqn == "android.view.View":
            attrs[1:] = ['android:layout_width="match_parent"', 'android:layout_height="1dp"']
        t, _ = open_tag(fqn, attrs, True)
        lines.append("\n".join(ind + l for l in t.split("\n")))
    for idn, lay, nested_merge in includes:
        if nested_merge:
            lines.append(ind + '<FrameLayout\n%s    android:id="@+id/%s"\n%s    android:layout_width="match_parent"\n'
                         '%s    android:layout_height="wrap_content">\n%s    <include layout="@layout/%s" />\n%s</FrameLayout>'
                         % (ind, idn, ind, ind, ind, lay, ind))
        else:
            lines.append(ind + '<include\n%s    android:id="@+id/%s"\n%s    layout="@layout/%s"\n%s    android:layout_width="match_parent"\n'
                         '%s    android:layout_height="wrap_content" />' % (ind, idn, ind, lay, ind, ind))
    lines.extend(inner_close[::-1] if False else inner_close)
    if close_root:
        lines.append(close_root)
    return "\n".join(lines) + "\n"


# ------------------------------------------------------------------------------------------------ code layouts
FIND = re.compile(r"(?:\(\s*([\w.]+)\s*\)\s*)?(?:[\w.()?!]*\.)?findViewById(?:<\s*([\w.]+)\s*>)?\(\s*"
                  r"(?:[\w.]*R\.id\.(\w+)|(\d{10}))\s*\)(\s*(?:as\??)\s*([\w.]+))?")
KDECL = re.compile(r"(?:val|var)\s+\w+\s*:\s*([\w.]+)\??\s*=\s*$")
BK = re.compile(r"\(\s*\w+\s*,\s*(?:[\w.]*R\.id\.(\w+)|(\d{10}))\s*,\s*\"(field|method)[^\"']*'(\w+)'[^\"]*\"\s*(?:,\s*([\w.]+)\.class)?")
BINDVIEW = re.compile(r"@(?:BindView|Bind)\(\s*(?:[\w.]*R\.id\.(\w+)|(\d{10}))\s*\)\s*(?:@\w+(?:\([^)]*\))?\s+)*"
                      r"(?:(?:public|protected|private|internal|lateinit|final)\s+)*(?:(?:var|val)\s+(\w+)\s*:\s*([\w.]+)|([\w.]+)\s+(\w+)\s*;)")
FRAG = re.compile(r"\.(?:replace|add)\(\s*(?:[\w.]*R\.id\.(\w+))\s*,")
LAYREF = re.compile(r"(?<![\w$])(?:(?:[a-z]\w*\.)*R)\.layout\.(\w+)|(?<![\w.])(21[0-9]{8})(?![\w.])")


def code_layouts(id_of_num, layout_of_num, binding_layouts, texts, rpk, old_ids):
    """layout name -> {'views': {id: fqn}, 'root': fqn or None}."""
    out = collections.defaultdict(lambda: {"views": collections.OrderedDict(), "root": None, "merge": False})
    files = texts
    cls_file = collections.defaultdict(list)
    for rel in files:
        cls_file[os.path.basename(rel).split(".")[0]].append(rel)

    def imports(text):
        pm = re.search(r"^package\s+([\w.]+)", text, re.M)
        return B.imports_of(text, None), (pm.group(1) if pm else "")

    def idname(named, num):
        if named:
            return named
        v = int(num)
        return id_of_num.get(v) or old_ids.get(v)

    def add(lay, idn, fqn):
        if not idn:
            return
        if fqn == "android.view.View" and GROUPISH.search(idn):
            fqn = "android.widget.FrameLayout"
        if fqn and (fqn.startswith(("java.", "kotlin.")) or not fqn.split(".")[-1][:1].isupper()):
            fqn = "android.view.View"          # not a view class (a collection, a variable name)
        d = out[lay]["views"]
        if idn not in d or d[idn] in (None, "android.view.View", "android.widget.FrameLayout"):
            d[idn] = fqn

    # ---- pass 1: layout refs, findViewById lookups per file, ButterKnife lookups per class
    lay_refs, finds, bk = {}, {}, collections.defaultdict(list)
    for rel, text in files.items():
        imp, pkg = imports(text)
        refs = []
        for m in LAYREF.finditer(text):
            name = m.group(1) or layout_of_num.get(int(m.group(2)))
            if name and name not in binding_layouts:
                refs.append((m.start(), name, m.end()))
                out[name]
                rm = re.search(r"\(\s*([A-Z][\w.]*)\s*\)\s*(?:[\w.()]*\.)?inflate\(\s*[^,]*$", text[max(0, m.start() - 150):m.start()])
                am = re.match(r"[^;\n]*?\)\s*as\??\s*([A-Z][\w.]*)", text[m.end():m.end() + 150])
                t = rm.group(1) if rm else (am.group(1) if am else None)
                if t and t not in ("View", "ViewGroup"):
                    out[name]["root"] = B.resolve(t, imp, pkg)
        lay_refs[rel] = refs
        fl = []
        for m in FIND.finditer(text):
            idn = idname(m.group(3), m.group(4))
            typ = m.group(1) or m.group(2) or m.group(6)
            if not typ:
                km = KDECL.search(text[max(0, m.start() - 120):m.start()])
                typ = km.group(1) if km else None
            if not typ:
                jm = re.search(r"\b([A-Z]\w*)(?:<[^>]*>)?\s+\w+\s*=\s*$", text[max(0, m.start() - 120):m.start()])
                typ = jm.group(1) if jm else None
            fl.append((m.start(), idn, B.resolve(typ, imp, pkg) if typ else "android.view.View"))
        for m in FRAG.finditer(text):
            fl.append((m.start(), m.group(1), "android.widget.FrameLayout"))
        finds[rel] = fl
        base = os.path.basename(rel).split(".")[0]
        target = re.sub(r"(_ViewBinding|_ViewBinder|\$\$ViewBinder)$", "", base)
        if target != base:
            tfiles = [f for f in cls_file.get(target, []) if os.path.dirname(f) == os.path.dirname(rel)] or cls_file.get(target, [])[:1]
            ttext = "\n".join(files[f] for f in tfiles)
            timp, tpkg = imports(ttext) if ttext else (imp, pkg)
            for m in BK.finditer(text):
                idn = idname(m.group(1), m.group(2))
                if not idn and m.group(2) and (int(m.group(2)) >> 16) & 0xff == 0x09 and m.group(3) == "field":
                    idn = m.group(4)
                typ = m.group(5)
                if not typ and m.group(3) == "field":
                    fm = re.search(r"\b([A-Z][\w.]*)(?:<([\w.]+)>)?\s+%s\s*[;=]" % m.group(4), ttext) or \
                        re.search(r"\b%s\s*:\s*([A-Z][\w.]*)(?:<([\w.]+)>)?" % m.group(4), ttext)
                    typ = fm.group(1) if fm else None
                    if fm and typ in ("List", "ArrayList", "MutableList", "Array") and fm.group(2):
                        typ = fm.group(2)          # @BindViews: the element type
                fqn = (B.resolve(typ, imp, pkg) if typ in imp else B.resolve(typ, timp, tpkg)) if typ else "android.view.View"
                bk[(os.path.dirname(rel), target)].append((idn, fqn))
        for m in BINDVIEW.finditer(text):
            bk[(os.path.dirname(rel), base)].append((idname(m.group(1), m.group(2)), B.resolve(m.group(4) or m.group(5), imp, pkg)))

    MAIN_LAYOUT = re.compile(r"(?:setContentView\(\s*|return\s+|\)\s*(?::\s*Int\s*)?=\s*|get\(\)\s*=\s*|"
                             r"[Ll]ayout\w*\s*=\s*)$")

    def class_files(cls, near):
        own = cls_file.get(cls, [])
        return [r for r in own if os.path.dirname(r) == near] or own[:1]

    # ---- a binding bound to the view of the file's own content layout: that layout is the binding's
    BINDCALL = re.compile(r"(?:\b\w+\.bind\(\s*(\w+Binding\d*)::class\.java|\b(\w+Binding\d*)\.bind\()")
    for rel, refs in lay_refs.items():
        if not refs:
            continue
        text = files[rel]
        imp, pkg = imports(text)
        calls = [B.resolve(m.group(1) or m.group(2), imp, pkg) for m in BINDCALL.finditer(text)]
        if not calls:
            continue
        main = [l for p, l, _ in refs if MAIN_LAYOUT.search(text[max(0, p - 40):p])]
        lay = (main or [refs[0][1]])[0]
        out[lay].setdefault("bind", [])
        for c in calls:
            if c not in out[lay]["bind"]:
                out[lay]["bind"].append(c)

    # ---- pass 2: a file's findViewById calls go to the layout it names last before them
    for rel, refs in lay_refs.items():
        if not refs:
            continue
        for p, idn, fqn in finds[rel]:
            before = [l for q, l, _ in refs if q < p]
            add(before[-1] if before else refs[0][1], idn, fqn)
    # ---- ButterKnife: a class's bindings go to its content layout (or the first it names)
    placed = set()
    for (d, cls), lookups in bk.items():
        for rel in class_files(cls, d):
            refs = lay_refs.get(rel, [])
            if refs:
                main = [l for p, l, _ in refs if MAIN_LAYOUT.search(files[rel][max(0, p - 40):p])]
                lay = (main or [refs[0][1]])[0]
                for idn, fqn in lookups:
                    add(lay, idn, fqn)
                placed.add((d, cls))
                break
    # ---- a layout handed to a constructor (view holders, header views): that class's lookups
    for rel, refs in lay_refs.items():
        text = files[rel]
        imp, pkg = imports(text)
        for p, lay, e in refs:
            seg = text[max(0, p - 200):p]
            cut = max(seg.rfind(";"), seg.rfind("{"), seg.rfind("}"), seg.rfind("->"))
            seg = seg[cut + 1:]
            after = text[e:e + 250]
            after = re.split(r"R\.layout\.|\d{10}", after)[0]
            cands = [cm.group(1) for cm in re.finditer(r"\b([A-Z]\w*)\s*\(", seg)] + \
                [cm.group(1) for cm in re.finditer(r"\b([A-Z]\w*)\s*(?:\(|::class|\.class|::new)|::([A-Z]\w*)", after)]
            for cls in cands:
                if cls not in cls_file:
                    continue
                fq = B.resolve(cls, imp, pkg)
                near = fq.rsplit(".", 1)[0].replace(".", "/")
                for crel in class_files(cls, near):
                    if crel == rel or lay_refs.get(crel):
                        continue
                    for _, idn, fqn in finds.get(crel, []):
                        add(lay, idn, fqn)
                    if (os.path.dirname(crel), cls) not in placed:
                        for idn, fqn in bk.get((os.path.dirname(crel), cls), []):
                            add(lay, idn, fqn)
        # kotlinx.android.synthetic
        for m in re.finditer(r"^import kotlinx\.android\.synthetic\.main\.(\w+)(?:\.view)?\.\*", text, re.M):
            lay = m.group(1)
            out[lay]
            declared = {a or b for a, b in re.findall(r"\b(?:val|var|fun)\s+(\w+)|[(,]\s*(\w+)\s*:", text)}
            for w in sorted(set(re.findall(r"(?<![\w.])([a-z]\w*)\s*(?:\?)?\.", text))):
                if w in declared or w not in SYN_IDS:
                    continue
                if re.search(r"\b%s\s*\??\.(text\b|setText|hint)" % w, text):
                    fqn = "android.widget.TextView"
                elif re.search(r"\b%s\s*\??\.(setImage|load)" % w, text):
                    fqn = "android.widget.ImageView"
                elif re.search(r"\b%s\s*\??\.(adapter|layoutManager)" % w, text):
                    fqn = "androidx.recyclerview.widget.RecyclerView"
                else:
                    fqn = "android.view.View"
                add(lay, w, fqn)
    return out


GROUPISH = re.compile(r"(^lay|[Ll]ay[A-Z_]|[Cc]ontainer|[Ll]ayout|[Ww]rapper|[Gg]roup|[Pp]anel|[Ff]rame|^fl[A-Z_]|[Rr]oot)")
SYN_IDS = set()
