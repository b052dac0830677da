#!/usr/bin/env python3
"""Flatten the dependency closure of Android libraries (AARs and jars) for Maven.

Why: Google's POMs often name an AAR dependency without <type>aar</type>
(e.g. fragment -> androidx.activity:activity), so plain Maven asks for a .jar
that does not exist; Compose POMs also pin exact ranges ([1.7.6]) that Maven
cannot reconcile.  This script walks the POMs itself, keeps the highest
version of every group:artifact (as Gradle does), decides aar/jar from each
POM's <packaging>, and writes a <dependencies> block where every entry has its
real type and `exclusions *:*`, so Maven resolves exactly that flat list.

usage: aarflat.py SPEC OUT_MAIN OUT_TEST
  SPEC lines:  main|test|force  group:artifact:version   (# comments)
  'force' pins a version whatever the POMs ask for.
  'cut PARENT_GA CHILD_PREFIX': PARENT's dependencies whose g:a starts with CHILD_PREFIX are not followed.
POMs are fetched with Maven itself (dependency:get, ordinary client) into the
local repository given by $M2_REPO (default ~/.m2/repository).
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

M2 = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))
MVN = os.environ.get("MVN", "mvn")
NS = "{http://maven.apache.org/POM/4.0.0}"


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((1, int(p), ""))
        else:  # qualifiers (alpha, beta, rc) sort below release
            out.append((0, 0, p))
    out.append((0.5, 0, ""))  # release > qualifier at same position
    return out


def clean_version(v):
    v = v.strip()
    m = re.fullmatch(r"\[([^,\]]+)\]", v)
    if m:
        return m.group(1)
    m = re.fullmatch(r"[\[(]([^,]*),([^\])]*)[\])]", v)
    if m:  # a real range: take its lower bound (or upper, if lower empty)
        return m.group(1) or m.group(2)
    return v


def pom_path(g, a, v):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")


_unfetchable = set()


def fetch_poms(gavs):
    """Fetch many POMs in one Maven run: a throwaway pom with type=pom deps, no transitives.
    Versions the registry lacks (usually ones that lose to a higher version anyway) are
    read off Maven's error, remembered, and the rest is fetched again."""
    missing = sorted({x for x in gavs if not os.path.exists(pom_path(*x)) and x not in _unfetchable})
    while missing:
        d = tempfile.mkdtemp(prefix="aarflat")
        deps = "".join(
            f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
            f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
            f"</exclusion></exclusions></dependency>" for g, a, v in missing)
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write(f"<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
                    f"<groupId>x</groupId><artifactId>x</artifactId><version>1</version><packaging>pom</packaging>"
                    f"<dependencies>{deps}</dependencies></project>")
        r = subprocess.run([MVN, "-B", f"-Dmaven.repo.local={M2}", "-f", os.path.join(d, "pom.xml"),
                            "dependency:resolve"], capture_output=True, text=True)
        if r.returncode == 0:
            return
        bad = {(g, a, v) for g, a, v in re.findall(r"([\w.\-]+):([\w.\-]+):pom:([\w.\-]+)", r.stdout)} & set(missing)
        if not bad:
            sys.exit("aarflat: Maven failed:\n" + r.stdout[-3000:])
        for g, a, v in sorted(bad):
            print(f"!! registry lacks POM {g}:{a}:{v}", file=sys.stderr)
        _unfetchable.update(bad)
        missing = [x for x in missing if x not in bad and not os.path.exists(pom_path(*x))]


class Pom:
    def __init__(self, g, a, v):
        self.g, self.a, self.v = g, a, v
        fetch_poms([(g, a, v)])
        if not os.path.exists(pom_path(g, a, v)):   # unserved version: fine while a higher one wins
            self.packaging, self.props, self.managed, self.constraints, self.deps = "missing", {}, {}, [], []
            return
        root = ET.parse(pom_path(g, a, v)).getroot()
        t = lambda e, n: (e.findtext(NS + n) or "").strip()
        self.packaging = t(root, "packaging") or "jar"
        self.props = {}
        self.managed = {}
        par = root.find(NS + "parent")
        if par is not None:
            pp = Pom(t(par, "groupId"), t(par, "artifactId"), t(par, "version"))
            self.props.update(pp.props)
            self.managed.update(pp.managed)
        self.props.update({"project.version": v, "project.groupId": g, "pom.version": v, "version": v})
        pr = root.find(NS + "properties")
        if pr is not None:
            for e in pr:
                self.props[e.tag.replace(NS, "")] = (e.text or "").strip()
        self.constraints = []  # Gradle publishes its version constraints here
        dm = root.find(f"{NS}dependencyManagement/{NS}dependencies")
        if dm is not None:
            for d in dm.findall(NS + "dependency"):
                dg, da, dv = self.sub(t(d, "groupId")), self.sub(t(d, "artifactId")), self.sub(t(d, "version"))
                if t(d, "scope") == "import" and t(d, "type") == "pom":
                    self.managed.update(Pom(dg, da, clean_version(dv)).managed)
                else:
                    self.managed[(dg, da)] = dv
                    self.constraints.append((dg, da, clean_version(dv)))
        self.deps = []
        ds = root.find(f"{NS}dependencies")
        if ds is not None:
            for d in ds.findall(NS + "dependency"):
                scope = t(d, "scope") or "compile"
                if scope not in ("compile", "runtime") or t(d, "optional") == "true":
                    continue
                dg, da = self.sub(t(d, "groupId")), self.sub(t(d, "artifactId"))
                dv = self.sub(t(d, "version")) or self.managed.get((dg, da), "")
                if not dv:
                    print(f"!! no version for {dg}:{da} in {g}:{a}:{v}", file=sys.stderr)
                    continue
                self.deps.append((dg, da, clean_version(self.sub(dv))))

    def sub(self, s):
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s


_poms = {}
FORCE = {}
CUT = []  # (parent g:a, child g:a prefix): edges not followed


def deps_of(g, a, p):
    return [d for d in p.deps if not any(f"{g}:{a}" == pa and f"{d[0]}:{d[1]}".startswith(ch) for pa, ch in CUT)]


def pom(g, a, v):
    if (g, a, v) not in _poms:
        _poms[(g, a, v)] = Pom(g, a, v)
    return _poms[(g, a, v)]


def closure(roots, best):
    """All g:a reachable from roots, following the chosen (best) versions."""
    seen, level = set(), {(g, a) for g, a, _ in roots}
    while level:
        seen |= level
        fetch_poms([(g, a, best[(g, a)]) for g, a in level])
        nxt = set()
        for g, a in level:
            for dg, da, dv in deps_of(g, a, pom(g, a, best[(g, a)])):
                if (dg, da) not in best or ((dg, da) not in FORCE and vkey(dv) > vkey(best[(dg, da)])):
                    best[(dg, da)] = dv
                nxt.add((dg, da))
        level = nxt - seen
    return seen


def main():
    spec, out_main, out_test = sys.argv[1:4]
    roots = {"main": [], "test": []}
    force = FORCE
    for line in open(spec):
        line = line.split("#")[0].strip()
        if not line:
            continue
        kind, gav = line.split()[:2]
        if kind == "cut":
            CUT.append((gav, line.split()[2]))
            continue
        g, a, v = gav.split(":")
        if kind == "force":
            force[(g, a)] = v
        else:
            roots[kind].append((g, a, v))
    best = dict(force)
    for g, a, v in roots["main"] + roots["test"]:
        if (g, a) not in force and ((g, a) not in best or vkey(v) > vkey(best[(g, a)])):
            best[(g, a)] = v
    # fixed point: highest version wins; re-walk whenever something moved up
    changed = True
    while changed:
        changed = False
        todo = closure(roots["main"] + roots["test"], best)
        fetch_poms([d for g, a in todo for d in deps_of(g, a, pom(g, a, best[(g, a)]))])
        for g, a in sorted(todo):
            p = pom(g, a, best[(g, a)])
            for dg, da, dv in deps_of(g, a, p) + [c for c in p.constraints if (c[0], c[1]) in todo]:
                if (dg, da) in force:
                    continue
                if (dg, da) not in best or vkey(dv) > vkey(best[(dg, da)]):
                    best[(dg, da)] = dv
                    changed = True
    main_set = closure(roots["main"], best)
    test_set = closure(roots["main"] + roots["test"], best) - main_set

    def write(path, gas):
        """Replace the text between the BEGIN/END markers of the pom at path."""
        lines = []
        for g, a in sorted(gas):
            p = pom(g, a, best[(g, a)])
            if p.packaging == "missing":
                sys.exit(f"aarflat: the registry serves no {g}:{a}:{best[(g, a)]}; pin another with 'force'")
            typ = p.packaging if p.packaging in ("aar", "pom") else "jar"  # bundle etc. are jars
            lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                         f"<version>{best[(g, a)]}</version><type>{typ}</type>"
                         f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                         f"</exclusion></exclusions></dependency>")
            print(f"{'main' if (g, a) in main_set else 'test'} {typ} {g}:{a}:{best[(g, a)]}")
        text = open(path).read()
        b, e = "<!-- BEGIN generated by tools/aarflat.py -->", "<!-- END generated -->"
        i, j = text.index(b) + len(b), text.index(e)
        open(path, "w").write(text[:i] + "\n" + "\n".join(lines) + "\n    " + text[j:])
    write(out_main, main_set)
    write(out_test, test_set)


if __name__ == "__main__":
    main()
