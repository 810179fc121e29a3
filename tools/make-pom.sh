#!/bin/sh
# Rebuilds the pinned dependency list of pom.xml from tools/roots.txt and tools/support-roots.txt.
set -e
cd "$(dirname "$0")/.."
deps=$(python3 tools/aar-closure.py $(cat tools/roots.txt tools/support-roots.txt) --test androidx.test:core:1.7.0 androidx.test:monitor:1.8.0)
python3 - "$deps" <<'PY'
import re, sys
pom = open("pom.xml").read()
start = pom.index("<!-- BEGIN generated")
start = pom.index("\n", start) + 1
end = pom.index("    <!-- END generated -->")
open("pom.xml", "w").write(pom[:start] + sys.argv[1] + "\n" + pom[end:])
PY
