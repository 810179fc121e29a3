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
    files = {}
    cls_file = {}
    for rel, text in texts.items():
        files[rel] = text
        cls_file[os.path.splitext(os.path.basename(rel))[0].split(".")[0]] = cls_file.get(
            os.path.splitext(os.path.basename(rel))[0].split(".")[0], []) + [rel]

    def layouts_in(rel):
        text = files[rel]
        res = []
        aliases = scan.file_r_alias(text, rpk)
        for m in LAYREF.finditer(text):
            if m.group(1):
                pre = text[max(0, m.start() - 1):m.start()]
                res.append((m.start(), m.group(1), m.end()))
            else:
                v = int(m.group(2))
                if v in layout_of_num:
                    res.append((m.start(), layout_of_num[v], m.end()))
        return [r for r in res if r[1] not in binding_layouts]

    def imports(text):
        pm = re.search(r"^package\s+([\w.]+)", text, re.M)
        return B.imports_of(text, None), (pm.group(1) if pm else "")

    def idname(named, num, fieldname=None):
        if named:
            return named
        v = int(num)
        if v in id_of_num:
            return id_of_num[v]
        if v in old_ids:
            return old_ids[v]
        return None

    def add(lay, idn, fqn):
        if not idn:
            return
        d = out[lay]["views"]
        if idn not in d or d[idn] in (None, "android.view.View"):
            d[idn] = fqn

    holder_layout_cache = {}

    def layouts_for_class(cls):
        """Layouts that the class's own file names, else those named beside `new Cls(` / `Cls(` elsewhere."""
        if cls in holder_layout_cache:
            return holder_layout_cache[cls]
        res = []
        for rel in cls_file.get(cls, []):
            res += [l for _, l, _ in layouts_in(rel)]
        if not res:
            pat = re.compile(r"\b%s\s*\(" % re.escape(cls))
            for rel, text in files.items():
                if cls not in text:
                    continue
                for m in pat.finditer(text):
                    seg = text[m.end():m.end() + 400]
                    lm = LAYREF.search(seg)
                    if lm and (lm.group(1) or int(lm.group(2)) in layout_of_num):
                        name = lm.group(1) or layout_of_num[int(lm.group(2))]
                        if name not in binding_layouts:
                            res.append(name)
                            break
        holder_layout_cache[cls] = list(dict.fromkeys(res))
        return holder_layout_cache[cls]

    for rel, text in files.items():
        base = os.path.splitext(os.path.basename(rel))[0]
        lays = layouts_in(rel)
        imp, pkg = imports(text)
        for p, lay, e in lays:
            out[lay]
            cm = re.search(r"\(\s*([\w.]+)\s*\)\s*[\w.()]*$", text[max(0, p - 120):p].split("inflate")[0] if False else "")
            rm = re.search(r"\(\s*([A-Z][\w.]*)\s*\)\s*(?:[\w.()]*\.)?inflate\(\s*[^,]*$", text[max(0, p - 150):p])
            am = re.match(r"[^;\n]*?\)\s*as\??\s*([A-Z][\w.]*)", text[e:e + 150])
            t = rm.group(1) if rm else (am.group(1) if am else None)
            if t and t not in ("View", "ViewGroup"):
                out[lay]["root"] = B.resolve(t, imp, pkg)
        # findViewById in this file
        if lays:
            for m in FIND.finditer(text):
                idn = idname(m.group(3), m.group(4))
                typ = m.group(1) or m.group(2) or m.group(6)
                if not typ:
                    km = KDECL.search(text[max(0, m.start() - 120):m.start()])
                    typ = km.group(1) if km else None
                if not typ:
                    jm = re.search(r"\b([A-Z]\w*)(?:<[^>]*>)?\s+\w+\s*=\s*$", text[max(0, m.start() - 120):m.start()])
                    typ = jm.group(1) if jm else None
                fqn = B.resolve(typ, imp, pkg) if typ else "android.view.View"
                before = [l for p, l, _ in lays if p < m.start()]
                add(before[-1] if before else lays[0][1], idn, fqn)
            for m in FRAG.finditer(text):
                before = [l for p, l, _ in lays if p < m.start()]
                add(before[-1] if before else lays[0][1], m.group(1), "android.widget.FrameLayout")
        # ButterKnife
        target = None
        if base.endswith("_ViewBinding") or base.endswith("_ViewBinder") or base.endswith("$$ViewBinder"):
            target = re.sub(r"(_ViewBinding|_ViewBinder|\$\$ViewBinder)$", "", base)
        bks = []
        if target:
            tfiles = cls_file.get(target, [])
            ttext = "\n".join(files[f] for f in tfiles)
            timp, tpkg = imports(ttext) if ttext else (imp, pkg)
            for m in BK.finditer(text):
                idn = idname(m.group(1), m.group(2))
                if not idn and m.group(2) and int(m.group(2)) >> 16 & 0xff == 0x09:
                    idn = m.group(4) if m.group(3) == "field" else None
                typ = m.group(5)
                if not typ and m.group(3) == "field":
                    fm = re.search(r"\b([A-Z][\w.]*)(?:<[^>]*>)?\s+%s\s*[;=]" % m.group(4), ttext) or \
                        re.search(r"\b%s\s*:\s*([A-Z][\w.]*)" % m.group(4), ttext)
                    typ = fm.group(1) if fm else None
                if typ:
                    fqn = B.resolve(typ, imp, pkg) if typ in imp else B.resolve(typ, timp, tpkg)
                else:
                    fqn = "android.view.View"
                bks.append((idn, fqn))
        for m in BINDVIEW.finditer(text):
            idn = idname(m.group(1), m.group(2))
            typ = m.group(4) or m.group(5)
            bks.append((idn, B.resolve(typ, imp, pkg)))
            target = target or base.split(".")[0]
        if bks and target:
            for lay in layouts_for_class(target)[:1]:
                for idn, fqn in bks:
                    add(lay, idn, fqn)
        # kotlinx.android.synthetic
        for m in re.finditer(r"^import kotlinx\.android\.synthetic\.main\.(\w+)(?:\.view)?\.\*", text, re.M):
            lay = m.group(1)
            out[lay]
            declared = set(re.findall(r"\b(?:val|var|fun)\s+(\w+)|[(,]\s*(\w+)\s*:", text))
            declared = {a or b for a, b in declared}
            for w in sorted(set(re.findall(r"(?<![\w.])([a-z]\w*)\s*(?:\?)?\.", text))):
                if w in declared:
                    continue
                if w in SYN_IDS:
                    u = text
                    if re.search(r"\b%s\s*\??\.(text\b|setText|hint)" % w, u):
                        fqn = "android.widget.TextView"
                    elif re.search(r"\b%s\s*\??\.(setImage|load)" % w, u):
                        fqn = "android.widget.ImageView"
                    elif re.search(r"\b%s\s*\??\.(adapter|layoutManager)" % w, u):
                        fqn = "androidx.recyclerview.widget.RecyclerView"
                    else:
                        fqn = "android.view.View"
                    add(lay, w, fqn)
    return out


SYN_IDS = set()
