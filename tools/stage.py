#!/usr/bin/env python3
"""Finds which source files compile together, and stages the tree to match.

    python3 tools/stage.py scan            # compile main+pending candidates to a fixpoint, write target/stage/in.txt
    python3 tools/stage.py apply           # git mv files between src/main/java and src/pending/java to match in.txt
    python3 tools/stage.py check FILE...   # compile src/main/java plus FILEs once and print their errors
    python3 tools/stage.py report          # write PENDING.tsv: each file that waits, and why (from the last scan)

kotlinc and javac are called directly (class path from target/classpath.txt, written by build/android.groovy),
so run `mvn -B generate-sources` first. A file with an error leaves the set together with every file that
refers to one of its top-level names (imports, same package, or written out in full); the loop repeats until
both compilers pass.
"""
import os, re, subprocess, sys, collections

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MAIN = os.path.join(ROOT, "src/main/java")
STUBS = os.path.join(ROOT, "stubs/java")
XMX = os.environ.get("STAGE_XMX", "4g")
PENDING = os.path.join(ROOT, "src/pending/java")
WORK = os.environ.get("STAGE_WORK", os.path.join(ROOT, "target/stage"))
EXCLUDE = [re.compile(p) for p in [
    r"(^|/)R\$[a-z]+\.java$",                      # carried R pieces: the generated R replaces them
    r"^com/weltatix/jike/business/share/R\.java$",
    r"^com/weltatix/jike/video/R\.java$",
    r"^kotlin/jvm/internal/",                       # decompiled stdlib internals: the real stdlib replaces them
]]
M2 = os.path.expanduser("~/.m2/repository/org/jetbrains")
KV = "2.3.21"


def kotlinc_cp():
    jars = [f"kotlin/kotlin-compiler-embeddable/{KV}/kotlin-compiler-embeddable-{KV}.jar",
            f"kotlin/kotlin-stdlib/{KV}/kotlin-stdlib-{KV}.jar", "annotations/13.0/annotations-13.0.jar",
            f"kotlin/kotlin-script-runtime/{KV}/kotlin-script-runtime-{KV}.jar",
            "kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar",
            f"kotlin/kotlin-daemon-embeddable/{KV}/kotlin-daemon-embeddable-{KV}.jar",
            "kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar"]
    return ":".join(os.path.join(M2, j) for j in jars)


def plugins():
    return [f"-Xplugin={M2}/kotlin/kotlin-compose-compiler-plugin-embeddable/{KV}/kotlin-compose-compiler-plugin-embeddable-{KV}.jar",
            f"-Xplugin={M2}/kotlin/kotlin-parcelize-compiler/{KV}/kotlin-parcelize-compiler-{KV}.jar"]


def all_sources():
    files = {}
    for top in (MAIN, PENDING):
        for d, _, names in os.walk(top):
            for n in names:
                if n.endswith(".kt") or n.endswith(".java"):
                    rel = os.path.relpath(os.path.join(d, n), top)
                    files[rel] = os.path.join(d, n)
    return files


def excluded(rel):
    return any(p.search(rel) for p in EXCLUDE)


STRIP = re.compile(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"', re.S)
IDENT = re.compile(r"[A-Za-z_][A-Za-z0-9_]*")


def parse(path):
    text = open(path, encoding="utf-8", errors="replace").read()
    pkg = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
    pkg = pkg.group(1) if pkg else ""
    imports = re.findall(r"^\s*import\s+(?:static\s+)?([\w.]+(?:\.\*)?)", text, re.M)
    body = STRIP.sub(" ", text)
    decls = set()
    if path.endswith(".java"):
        decls.add(os.path.basename(path).split(".")[0])
        decls.update(re.findall(r"^(?:public\s+|final\s+|abstract\s+)*(?:class|interface|enum|@interface)\s+(\w+)", body, re.M))
    else:
        for m in re.finditer(r"^(?:[a-z]+\s+)*(?:class|interface|object|typealias|fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)", body, re.M):
            decls.add(m.group(1))
    idents = set(IDENT.findall(body))
    return pkg, imports, decls, idents, body


class Graph:
    def __init__(self, files):
        self.info = {rel: parse(p) for rel, p in files.items()}
        self.users = collections.defaultdict(set)  # (pkg, name) -> files that may use it
        by_import = collections.defaultdict(set)
        by_star = collections.defaultdict(set)
        by_pkg = collections.defaultdict(set)
        for rel, (pkg, imports, decls, idents, body) in self.info.items():
            by_pkg[pkg].add(rel)
            for imp in imports:
                if imp.endswith(".*"):
                    by_star[imp[:-2]].add(rel)
                else:
                    parts = imp.split(".")
                    for i in range(1, len(parts) + 1):
                        by_import[".".join(parts[:i])].add(rel)
        self.by_import, self.by_star, self.by_pkg = by_import, by_star, by_pkg

    def uses(self, rel):
        """Files whose top-level names this file refers to (imports, same package, full names)."""
        if not hasattr(self, "decl_of"):
            self.decl_of = collections.defaultdict(set)
            for r, (pkg, _, decls, _, _) in self.info.items():
                for name in decls:
                    self.decl_of[f"{pkg}.{name}" if pkg else name].add(r)
        pkg, imports, _, idents, body = self.info[rel]
        out = set()
        for imp in imports:
            parts = imp.rstrip(".*").split(".")
            for i in range(len(parts), 0, -1):
                hit = self.decl_of.get(".".join(parts[:i]))
                if hit:
                    out |= hit
                    break
            if imp.endswith(".*"):
                star = imp[:-2]
                for u in self.by_pkg.get(star, ()):
                    if self.info[u][2] & idents:
                        out.add(u)
        for u in self.by_pkg.get(pkg, ()):
            if any((n[:1].isupper() or len(n) > 3) and n in idents for n in self.info[u][2]):
                out.add(u)
        out.discard(rel)
        return out

    def dependents(self, rel):
        pkg, _, decls, _, _ = self.info[rel]
        out = set()
        for name in decls:
            fq = f"{pkg}.{name}" if pkg else name
            out |= self.by_import.get(fq, set())
            if not name[:1].isupper():
                continue  # top-level functions and properties: by import only
            for u in self.by_pkg.get(pkg, ()) | self.by_star.get(pkg, set()):
                if name in self.info[u][3]:
                    out.add(u)
        out.discard(rel)
        return out


def run(cmd, log):
    with open(log, "w") as f:
        p = subprocess.run(cmd, stdout=f, stderr=subprocess.STDOUT, cwd=ROOT)
    return p.returncode, open(log, encoding="utf-8", errors="replace").read()


def error_files(output, roots):
    bad = collections.defaultdict(list)
    for m in re.finditer(r"While analysing (/[^:]+\.(?:kt|java)):", output):
        for top in roots:
            if m.group(1).startswith(top + "/"):
                bad[os.path.relpath(m.group(1), top)].append("compiler crash")
    for line in output.splitlines():
        m = re.match(r"^(?:e: )?(?:file://)?([^:\s]+\.(?:kt|java)):(\d+):(?:\d+:)? ?(?:error:)?\s*(.*)$", line)
        if m and ("error" in line[:len(m.group(1)) + 30] or line.startswith("e: ")):
            path = os.path.join(ROOT, m.group(1))
            for top in roots:
                if path.startswith(top + "/"):
                    bad[os.path.relpath(path, top)].append(f"{m.group(2)}: {m.group(3)}")
    return bad


def compile_set(rels, files, tag):
    os.makedirs(WORK, exist_ok=True)
    cp = open(os.path.join(ROOT, "target/classpath.txt")).read().strip()
    rdir = os.path.join(ROOT, "target/generated-sources/r")
    rfiles = [os.path.join(d, n) for d, _, ns in os.walk(rdir) for n in ns if n.endswith(".java")]
    stubs = [os.path.join(d, n) for d, _, ns in os.walk(STUBS) for n in ns]
    kt = [files[r] for r in rels if r.endswith(".kt")] + [s for s in stubs if s.endswith(".kt")]
    jv = [files[r] for r in rels if r.endswith(".java")] + [s for s in stubs if s.endswith(".java")]
    kout = os.path.join(WORK, "kout")
    subprocess.run(["rm", "-rf", kout])
    args = os.path.join(WORK, "kotlinc.args")
    with open(args, "w") as f:
        f.write("\n".join(kt + jv + rfiles))
    stdlib = os.path.expanduser(f"~/.m2/repository/org/jetbrains/kotlin/kotlin-stdlib/{KV}/kotlin-stdlib-{KV}.jar")
    kotlin = ["java", "-Xmx" + XMX, "-Xss4m", "-cp", kotlinc_cp(), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
              "-d", kout, "-classpath", cp + ":" + stdlib, "-jvm-target", "17", "-no-stdlib", "-no-reflect",
              "-Xallow-kotlin-package", "-Xnullability-annotations=@android.annotation:ignore", "-nowarn"] + plugins() + ["@" + args]
    if kt:
        rc, out = run(kotlin, os.path.join(WORK, f"kotlinc-{tag}.log"))
        bad = error_files(out, [MAIN, PENDING, STUBS])
        if rc != 0:
            if not bad:
                print(out[-3000:])
                raise SystemExit("kotlinc failed without file errors")
            return "kotlin", bad
    jout = os.path.join(WORK, "jout")
    subprocess.run(["rm", "-rf", jout])
    jargs = os.path.join(WORK, "javac.args")
    with open(jargs, "w") as f:
        f.write("\n".join(jv + rfiles))
    javac = ["javac", "-J-Xmx" + XMX, "-d", jout, "-cp", cp + ":" + kout + ":" + stdlib, "--release", "17", "-proc:none",
             "-nowarn", "-Xmaxerrs", "100000", "-XDshould-stop.ifError=FLOW", "-XDsuppressNotes", "-encoding", "UTF-8",
             "@" + jargs]
    rc, out = run(javac, os.path.join(WORK, f"javac-{tag}.log"))
    bad = error_files(out, [MAIN, PENDING, STUBS])
    if rc != 0 and not bad:
        print(out[-3000:])
        raise SystemExit("javac failed without file errors")
    return "java", bad


def scan(seed=None):
    files = all_sources()
    graph = Graph(files)
    cand = set(r for r in files if not excluded(r)) if seed is None else set(seed)
    removed = {}
    it = 0
    while True:
        it += 1
        phase, bad = compile_set(sorted(cand), files, str(it))
        print(f"pass {it}: {len(cand)} files, {phase}: {len(bad)} with errors", flush=True)
        if not bad:
            break
        drop = set(bad)
        for r, errs in bad.items():
            removed[r] = errs[:3]
        todo = list(drop)
        while todo:
            r = todo.pop()
            for d in graph.dependents(r):
                if d in cand and d not in drop:
                    drop.add(d)
                    removed.setdefault(d, [f"needs {r}"])
                    todo.append(d)
        cand -= drop
    with open(os.path.join(WORK, "in.txt"), "w") as f:
        f.write("\n".join(sorted(cand)) + "\n")
    with open(os.path.join(WORK, "out.txt"), "w") as f:
        for r in sorted(removed):
            f.write(f"{r}\t{' | '.join(removed[r])}\n")
    print(f"in: {len(cand)}  out: {len(files) - len(cand)}")


def apply():
    keep = set(open(os.path.join(WORK, "in.txt")).read().split())
    files = all_sources()
    moves = 0
    for rel, path in sorted(files.items()):
        in_main = path.startswith(MAIN + "/")
        want_main = rel in keep
        if in_main != want_main:
            dst = os.path.join(MAIN if want_main else PENDING, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            subprocess.run(["git", "mv", path, dst], cwd=ROOT, check=True)
            moves += 1
    for top in (MAIN, PENDING):
        subprocess.run(["find", top, "-type", "d", "-empty", "-delete"])
    os.makedirs(MAIN, exist_ok=True)
    print(f"moved {moves}")


def check(extra):
    files = all_sources()
    rels = [r for r, p in files.items() if p.startswith(MAIN + "/")]
    extra = [os.path.relpath(os.path.abspath(e), PENDING) if os.path.abspath(e).startswith(PENDING) else
             os.path.relpath(os.path.abspath(e), MAIN) for e in extra]
    phase, bad = compile_set(sorted(set(rels) | set(extra)), files, "check")
    for r, errs in sorted(bad.items()):
        print(r)
        for e in errs[:20]:
            print("   ", e)
    print(f"{phase}: {len(bad)} files with errors")


def report():
    """PENDING.tsv: every file in src/pending/java with the reason it stays out (from the last scan's out.txt)."""
    why = dict(l.rstrip("\n").split("\t", 1) for l in open(os.path.join(WORK, "out.txt")) if "\t" in l)
    files = all_sources()
    built = collections.defaultdict(list)
    for rel, p in files.items():
        if p.startswith(MAIN + "/"):
            built[os.path.basename(rel)].append(rel)
    with open(os.path.join(ROOT, "PENDING.tsv"), "w") as f:
        f.write("file\treason\n")
        for rel, p in sorted(files.items()):
            if not p.startswith(PENDING + "/"):
                continue
            if excluded(rel):
                r = "replaced: the generated R classes or the Kotlin standard library hold it"
            else:
                other = [b for b in built.get(os.path.basename(rel), []) if b != rel]
                r = why.get(rel)
                if r is None:
                    r = (f"compiles, but nothing built uses it: the build has {other[0]} under this name" if other
                         else "compiles, but nothing built calls it")
                elif r.startswith("needs "):
                    r = "waits on " + r[6:] + ", which does not compile yet"
                else:
                    r = "does not compile yet: " + r
                if other and not r.startswith("compiles"):
                    r += f"; a class of this name is built from {other[0]}"
            f.write(f"{rel}\t{r}\n")


def closure(roots):
    """Pending files that the roots reach through the files they use."""
    files = all_sources()
    graph = Graph(files)
    seen, todo = set(), [r for r in roots]
    while todo:
        r = todo.pop()
        if r in seen or r not in files:
            continue
        seen.add(r)
        for u in graph.uses(r):
            if files[u].startswith(PENDING + "/") and not excluded(u) and u not in seen:
                todo.append(u)
    return sorted(seen), files


if __name__ == "__main__":
    cmd = sys.argv[1] if len(sys.argv) > 1 else "scan"
    if cmd == "scan":
        scan()
    elif cmd == "apply":
        apply()
    elif cmd == "report":
        report()
    elif cmd == "check":
        check(sys.argv[2:])
    elif cmd == "closure":
        rels, files = closure([os.path.relpath(os.path.abspath(a), PENDING if os.path.abspath(a).startswith(PENDING) else MAIN)
                               for a in sys.argv[2:]])
        for r in rels:
            print(files[r].replace(ROOT + "/", ""))
