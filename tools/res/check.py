#!/usr/bin/env python3
"""Checks target/aapt/R.txt (after mvn generate-sources) against what the code needs:
every R.<type>.<name> the sources name exists, and every pinned number kept its value."""
import os, sys, collections
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import scan

table = {}
for line in open(os.path.join(scan.ROOT, "target/aapt/R.txt")):
    p = line.split(" ", 3)
    if len(p) == 4:
        table[(p[1], p[2])] = p[3].strip()
missing = collections.defaultdict(list)
for (t, n) in scan.refs():
    if (t, n) not in table and (t != "styleable" or (t, n) not in table):
        missing[t].append(n)
bad = []
for (t, n), v in scan.carried().items():
    got = table.get((t, n))
    if t != "anim" and (got is None or int(got, 16) != v):
        bad.append((t, n, hex(v), got))
by_val = {int(v, 16): k for k, v in table.items() if not v.startswith("{")}
lost = [hex(v) for v in scan.literals() if (v >> 16) & 0xff not in (0x09, 0x01) and v not in by_val]
for t, ns in sorted(missing.items()):
    print("missing", t, len(ns), " ".join(sorted(ns)[:30]))
print("pinned values changed:", len(bad), bad[:10])
print("code numbers without a resource:", len(lost), lost[:10])
sys.exit(1 if missing or bad or lost else 0)
