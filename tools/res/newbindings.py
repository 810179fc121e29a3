#!/usr/bin/env python3
"""Writes the view-binding classes that the code imports and nobody wrote, from tools/res/new-bindings.txt,
in the style of the given androidx bindings (findChildViewById per view, one NullPointerException naming the
missing id). gen.py then writes each one's layout from the class.

    python3 tools/res/newbindings.py            writes missing classes (never overwrites a file that exists)
    python3 tools/res/newbindings.py --force    also rewrites the classes it wrote before

Spec lines:  class <package.Class> <RootType|merge> [layout=<name>]
             <field> <Type>            Type: a simple name from TYPES, a full name, or @package.NestedBinding
"""
import os, re, sys

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
SPEC = os.path.join(ROOT, "tools/res/new-bindings.txt")
MARK = "Written by tools/res/newbindings.py"
TYPES = {
    "View": "android.view.View", "ViewGroup": "android.view.ViewGroup", "ViewStub": "android.view.ViewStub",
    "TextureView": "android.view.TextureView", "SurfaceView": "android.view.SurfaceView",
    "TextView": "android.widget.TextView", "ImageView": "android.widget.ImageView", "EditText": "android.widget.EditText",
    "Button": "android.widget.Button", "ImageButton": "android.widget.ImageButton", "CheckBox": "android.widget.CheckBox",
    "FrameLayout": "android.widget.FrameLayout", "LinearLayout": "android.widget.LinearLayout",
    "RelativeLayout": "android.widget.RelativeLayout", "ProgressBar": "android.widget.ProgressBar",
    "SeekBar": "android.widget.SeekBar", "ScrollView": "android.widget.ScrollView", "Space": "android.widget.Space",
    "RadioGroup": "android.widget.RadioGroup", "RadioButton": "android.widget.RadioButton",
    "HorizontalScrollView": "android.widget.HorizontalScrollView", "WebView": "android.webkit.WebView",
    "ConstraintLayout": "androidx.constraintlayout.widget.ConstraintLayout",
    "Guideline": "androidx.constraintlayout.widget.Guideline", "Group": "androidx.constraintlayout.widget.Group",
    "Barrier": "androidx.constraintlayout.widget.Barrier", "Layer": "androidx.constraintlayout.helper.widget.Layer",
    "RecyclerView": "androidx.recyclerview.widget.RecyclerView", "ViewPager": "androidx.viewpager.widget.ViewPager",
    "ViewPager2": "androidx.viewpager2.widget.ViewPager2", "NestedScrollView": "androidx.core.widget.NestedScrollView",
    "CoordinatorLayout": "androidx.coordinatorlayout.widget.CoordinatorLayout",
    "SwipeRefreshLayout": "androidx.swiperefreshlayout.widget.SwipeRefreshLayout",
    "SwitchCompat": "androidx.appcompat.widget.SwitchCompat", "Toolbar": "androidx.appcompat.widget.Toolbar",
    "AppBarLayout": "com.google.android.material.appbar.AppBarLayout",
    "CollapsingToolbarLayout": "com.google.android.material.appbar.CollapsingToolbarLayout",
    "TabLayout": "com.google.android.material.tabs.TabLayout", "CardView": "androidx.cardview.widget.CardView",
    "LottieAnimationView": "com.airbnb.lottie.LottieAnimationView",
    "ComposeView": "androidx.compose.ui.platform.ComposeView",
    "RgViewPager": "com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager",
    "AvatarImageView": "com.weltatix.jike.library.widget.badge.AvatarImageView",
    "SliceTextView": "io.belvinor.android.widget.slicetext.SliceTextView",
    "GradualLinearLayout": "com.weltatix.jike.library.widget.gradual.GradualLinearLayout",
    "GradualRelativeLayout": "com.weltatix.jike.library.widget.gradual.GradualRelativeLayout",
}


def snake(s):
    return re.sub(r"([a-z0-9])([A-Z])", r"\1_\2", s).lower()


def full(t):
    if t.startswith("@"):
        return t[1:]
    return TYPES.get(t, t)


def parse():
    specs, cur = [], None
    for line in open(SPEC):
        line = line.split("#", 1)[0].rstrip()
        if not line.strip():
            continue
        p = line.split()
        if p[0] == "class":
            opts = dict(o.split("=", 1) for o in p[3:] if "=" in o)
            cur = {"fq": p[1], "root": p[2], "layout": opts.get("layout"), "views": []}
            specs.append(cur)
        else:
            cur["views"].append((p[0], p[1]))
    return specs


def write(spec, force):
    fq = spec["fq"]
    pkg, cls = fq.rsplit(".", 1)
    path = os.path.join(ROOT, "src/pending/java", pkg.replace(".", "/"), cls + ".java")
    main = os.path.join(ROOT, "src/main/java", pkg.replace(".", "/"), cls + ".java")
    for p in (path, main):
        if os.path.exists(p):
            if not force or MARK not in open(p).read():
                return None
            path = p
    merge = spec["root"] == "merge"
    root = "android.view.View" if merge else full(spec["root"])
    layout = spec["layout"] or snake(re.sub(r"Binding$", "", cls))
    imports = {"android.view.LayoutInflater", "android.view.View", "android.view.ViewGroup",
               "androidx.annotation.NonNull", "androidx.viewbinding.ViewBinding",
               "androidx.viewbinding.ViewBindings", "com.weltatix.jike.R"}
    if not merge:
        imports.add("androidx.annotation.Nullable")
    views = [(f, full(t), t.startswith("@")) for f, t in spec["views"]]
    for t in [root] + [t for _, t, _ in views]:
        if "." in t and t.rsplit(".", 1)[0] != pkg and not t.startswith("java.lang."):
            imports.add(t)
    simple = lambda t: t.rsplit(".", 1)[-1]
    rs = simple(root)
    o = ["package %s;" % pkg, ""]
    o += ["import %s;" % i for i in sorted(imports)]
    o += ["", "/**", " * View binding for R.layout.%s. bind finds each view below the root by its id and stops at the" % layout,
          " * first one missing. %s." % MARK, " */",
          "public final class %s implements ViewBinding {" % cls, "  @NonNull", "  private final %s rootView;" % rs, ""]
    for f, t, nested in views:
        o += ["  @NonNull", "  public final %s %s;" % (simple(t), f), ""]
    params = ["@NonNull %s rootView" % rs] + ["@NonNull %s %s" % (simple(t), f) for f, t, _ in views]
    o.append("  private %s(%s) {" % (cls, ", ".join(params)))
    o.append("    this.rootView = rootView;")
    o += ["    this.%s = %s;" % (f, f) for f, _, _ in views]
    o += ["  }", "", "  @Override", "  @NonNull", "  public %s getRoot() {" % rs, "    return rootView;", "  }", ""]
    if merge:
        o += ["  @NonNull",
              "  public static %s inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {" % cls,
              "    if (parent == null) {", '      throw new NullPointerException("parent");', "    }",
              "    inflater.inflate(R.layout.%s, parent);" % layout, "    return bind(parent);", "  }", ""]
    else:
        o += ["  @NonNull", "  public static %s inflate(@NonNull LayoutInflater inflater) {" % cls,
              "    return inflate(inflater, null, false);", "  }", "",
              "  @NonNull",
              "  public static %s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent," % cls,
              "      boolean attachToParent) {",
              "    View root = inflater.inflate(R.layout.%s, parent, false);" % layout,
              "    if (attachToParent) {", "      parent.addView(root);", "    }", "    return bind(root);", "  }", ""]
    cast = "rootView" if merge or rs == "View" else "(%s) rootView" % rs
    if not views:
        o += ["  @NonNull", "  public static %s bind(@NonNull View rootView) {" % cls,
              "    return new %s(%s);" % (cls, cast), "  }", "}", ""]
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w").write("\n".join(o))
        return path
    o += ["  @NonNull", "  public static %s bind(@NonNull View rootView) {" % cls, "    int id;", "    missingId: {"]
    args = []
    for f, t, nested in views:
        o.append("      id = R.id.%s;" % f)
        if nested:
            o += ["      View %sView = ViewBindings.findChildViewById(rootView, id);" % f,
                  "      if (%sView == null) {" % f, "        break missingId;", "      }",
                  "      %s %s = %s.bind(%sView);" % (simple(t), f, simple(t), f), ""]
        else:
            o += ["      %s %s = ViewBindings.findChildViewById(rootView, id);" % (simple(t), f),
                  "      if (%s == null) {" % f, "        break missingId;", "      }", ""]
        args.append(f)
    o += ["      return new %s(%s);" % (cls, ", ".join([cast] + args)), "    }",
          "    String missingId = rootView.getResources().getResourceName(id);",
          '    throw new NullPointerException("Missing required view with ID: ".concat(missingId));', "  }", "}", ""]
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write("\n".join(o))
    return path


if __name__ == "__main__":
    force = "--force" in sys.argv
    n = 0
    for s in parse():
        if write(s, force):
            n += 1
    print("written:", n)
