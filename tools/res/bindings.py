#!/usr/bin/env python3
"""Reads the project's view-binding classes: which layout each inflates, its root type, whether the layout is a
<merge>, and every view it looks up (id, the type it casts to, or the binding that wraps an included layout).

    python3 tools/res/bindings.py [Class...]     prints the model
"""
import os, re, sys, glob, json

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import scan

ROOT = scan.ROOT
DIRS = ["ui/binding/*.java", "account/binding/*.java", "hub/*Binding*.java", "app/ui/sheet/*Binding*.java",
        "app/picture/binding/*.java", "app/notification/ui/*Binding*.java", "app/inputbar/*Binding*.java",
        "databinding/*.java", "com/weltatix/jike/databinding/*.java", "binding/*.java", "bindings/*.java",
        "com/weltatix/jike/business/*/databinding/*.java", "com/weltatix/jike/library/mod_scaffold/databinding/*.java",
        "co/*Binding*.java", "common/*Binding*.java", "dr/*Binding*.java", "ak/*Binding*.java",
        "com/weltatix/jike/zxing/databinding/*.java", "container/*Binding*.java", "send/*Binding*.java", "mi/*Binding*.java", "scaffold/*Binding*.java", "app/town/databinding/*.java"]
LOOKUP = re.compile(r"(?<![\w.])(?:(?:androidx\.viewbinding\.)?ViewBindings\.findChildViewById|(?:p3\.)?b_2\.a|"
                    r"(?:\w+\.)?findChildViewById|(?:\w+\.)?findViewById)\s*\(\s*(\w+)\s*,\s*"
                    r"(id|\d{10}|(?:[\w.]*R\.id\.\w+))\s*\)")
WIDGET_PKGS = ("android.widget.", "android.view.", "android.webkit.")


def binding_files():
    seen = {}
    for top in scan.SRC:
        for pat in DIRS:
            for p in glob.glob(os.path.join(top, pat)):
                rel = os.path.relpath(p, top)
                if rel.endswith("_ViewBinding.java") or not re.search(r"Binding[\d.]*\w*\.java$", rel):
                    continue
                seen[rel] = p
    return seen


def imports_of(text, pkg):
    imp = {}
    for m in re.finditer(r"^import\s+([\w.]+)\.(\w+)(?:\s+as\s+(\w+))?\s*;?\s*$", text, re.M):
        imp[m.group(3) or m.group(2)] = m.group(1) + "." + m.group(2)
    return imp


def resolve(simple, imp, pkg):
    if simple is None:
        return None
    if "." in simple and simple[0].islower():
        return simple
    head = simple.split(".")[0]
    if head in imp:
        return imp[head] + simple[len(head):]
    for p in WIDGET_PKGS:
        if simple in KNOWN_WIDGETS.get(p, ()):
            return p + simple
    return pkg + "." + simple


KNOWN_WIDGETS = {
    "android.view.": {"View", "ViewGroup", "ViewStub", "SurfaceView", "TextureView"},
    "android.widget.": {"TextView", "ImageView", "FrameLayout", "LinearLayout", "RelativeLayout", "EditText", "Button",
                        "ImageButton", "ScrollView", "HorizontalScrollView", "ProgressBar", "CheckBox", "RadioButton",
                        "RadioGroup", "Switch", "SeekBar", "Space", "ListView", "GridView", "ViewFlipper",
                        "ViewSwitcher", "ViewAnimator", "TextSwitcher", "ImageSwitcher", "CheckedTextView",
                        "ToggleButton", "RatingBar", "VideoView", "TableLayout", "TableRow", "GridLayout", "Toolbar",
                        "NumberPicker", "AutoCompleteTextView", "Chronometer", "Spinner", "CompoundButton",
                        "AbsListView", "AdapterView", "ExpandableListView"},
    "android.webkit.": {"WebView"},
}


def parse(rel, path):
    text = scan.strip_comments(open(path, encoding="utf-8", errors="replace").read())
    pm = re.search(r"^package\s+([\w.]+)", text, re.M)
    pkg = pm.group(1) if pm else ""
    imp = imports_of(text, pkg)
    cm = re.search(r"\bclass\s+(\w+)", text)
    cls = cm.group(1) if cm else None
    out = {"file": rel, "class": pkg + "." + cls if cls else None, "views": [], "problems": []}
    rm = re.search(r"public\s+(?:final\s+)?(?:@\w+\s+)?([\w.]+)\s+(?:c|getRoot)\s*\(\s*\)", text)
    out["root"] = resolve(rm.group(1), imp, pkg) if rm else None
    lm = re.search(r"\.inflate\(\s*(\d{10}|[\w.]*R\.layout\.\w+)\s*,\s*(\w+)\s*(,\s*(\w+)\s*)?\)", text)
    if lm:
        ref = lm.group(1)
        out["layout"] = int(ref) if ref.isdigit() else ref.split(".")[-1]
        out["merge"] = lm.group(3) is None
    else:
        out["layout"] = None
        out["merge"] = False
        out["problems"].append("no inflate")
    ids = [(m.start(), m.group(1)) for m in re.finditer(r"\bid\s*=\s*(\d{10}|[\w.]*R\.id\.\w+)\s*;", text)]
    for m in LOOKUP.finditer(text):
        ref = m.group(2)
        if ref == "id":
            prev = [v for p, v in ids if p < m.start()]
            if not prev:
                out["problems"].append("id without value at %d" % m.start())
                continue
            ref = prev[-1]
        idv = int(ref) if ref.isdigit() else ref.split(".")[-1]
        # the statement around the lookup
        s = max(text.rfind(";", 0, m.start()), text.rfind("{", 0, m.start()), text.rfind("}", 0, m.start())) + 1
        stmt = text[s:m.start()]
        dm = re.search(r"(?:final\s+)?([\w.]+(?:<[^>]*>)?)\s+(\w+)\s*=\s*(?:\(\s*([\w.]+)\s*\)\s*)?$", stmt.strip())
        am = re.search(r"(\w+)\s*=\s*(?:\(\s*([\w.]+)\s*\)\s*)?$", stmt.strip())
        typ, var = None, None
        if dm:
            typ = dm.group(3) or dm.group(1)
            var = dm.group(2)
        elif am:
            var, typ = am.group(1), am.group(2)
            if not typ:
                dm2 = re.search(r"\b([\w.]+)\s+%s\s*[;=]" % var, text)
                typ = dm2.group(1) if dm2 else None
        else:
            cm2 = re.search(r"\(\s*([\w.]+)\s*\)\s*$", stmt.strip())
            typ = cm2.group(1) if cm2 else "View"
        if typ:
            typ = re.sub(r"<.*", "", typ)
        nested = None
        if var:
            nm = re.search(r"\b(\w+)\.bind\(\s*%s\s*\)" % re.escape(var), text[m.end():m.end() + 800])
            if nm:
                nested = resolve(nm.group(1), imp, pkg)
        out["views"].append({"id": idv, "type": resolve(typ, imp, pkg) if typ else None, "var": var,
                             "nested": nested})
    return out


def all_bindings():
    return [parse(rel, p) for rel, p in sorted(binding_files().items())]


if __name__ == "__main__":
    res = all_bindings()
    want = set(sys.argv[1:])
    for b in res:
        if want and b["class"].split(".")[-1] not in want and b["file"] not in want:
            continue
        print(json.dumps(b))
