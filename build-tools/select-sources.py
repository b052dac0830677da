#!/usr/bin/env python3
"""Gather the sources that the build compiles into one tree.

usage: select-sources.py LIST SRC_DIR OUT_DIR
LIST: one path a line, relative to SRC_DIR (# starts a comment). A folder brings in every
.kt and .java file below it; a line '-path' leaves out a file or folder that a wider line brought in.
OUT_DIR is laid anew; files keep their times, so unchanged sources stay unchanged for the compilers.
"""
import os, shutil, sys

lst, src, out = sys.argv[1:4]
inc, exc = [], []
for line in open(lst):
    line = line.split("#")[0].strip()
    if line:
        (exc if line.startswith("-") else inc).append(line.lstrip("-").strip().strip("/"))


def left_out(rel):
    return any(rel == e or rel.startswith(e + "/") for e in exc)


chosen = set()
for p in inc:
    full = os.path.join(src, p)
    if os.path.isfile(full):
        chosen.add(p)
    elif os.path.isdir(full):
        for d, _, files in os.walk(full):
            for f in files:
                if f.endswith((".kt", ".java")):
                    chosen.add(os.path.relpath(os.path.join(d, f), src))
    else:
        sys.exit(f"select-sources: {p} (in {lst}) is not under {src}")
chosen = {c for c in chosen if not left_out(c)}
have = set()
for d, _, files in os.walk(out):
    for f in files:
        have.add(os.path.relpath(os.path.join(d, f), out))
for stale in have - chosen:
    os.remove(os.path.join(out, stale))
for c in chosen:
    s, o = os.path.join(src, c), os.path.join(out, c)
    if c in have and os.path.getmtime(o) == os.path.getmtime(s) and os.path.getsize(o) == os.path.getsize(s):
        continue
    os.makedirs(os.path.dirname(o), exist_ok=True)
    shutil.copy2(s, o)
print(f"select-sources: {len(chosen)} files ({sum(c.endswith('.kt') for c in chosen)} Kotlin)")
