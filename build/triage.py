#!/usr/bin/env python3
"""Recomputes the last section of build/excluded.txt: the files that do not compile yet.

usage: python3 build/triage.py [--keep]   (from the project's root; Maven must have run once online)

The manual section (everything above the AUTO marker) stays as written. The auto section is made
anew (--keep starts from the current one instead): files that name a project class that no
staged file declares are left out, then every file that uses a class of a left-out file, then
the build runs and each file with a compile error is left out, until the build is green.
"""
import collections
import os
import re
import subprocess
import sys

MARK = "# ===== AUTO (build/triage.py): does not compile yet, by part ====="
ROOTS = ["src/main/java", "stubs", "001_com/src/main/java", "002_com/src/main/java"]
PROJECT = re.compile(r"^(com\.solrerio|com\.portfolio|com\.evlaria|com\.zendesk|com\.google\.android\.libraries\.places|"
                     r"com\.google\.android\.gms\.fitness|com\.jawbone|com\.sina|com\.facebook\.R\b)")
R_PACKAGES = set()
sys.path.insert(0, os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "..", "shared"))


def ant_regex(pattern):
    out, i = "", 0
    while i < len(pattern):
        if pattern.startswith("**/", i):
            out, i = out + "(?:.*/)?", i + 3
        elif pattern.startswith("**", i):
            out, i = out + ".*", i + 2
        elif pattern[i] == "*":
            out, i = out + "[^/]*", i + 1
        elif pattern[i] == "?":
            out, i = out + "[^/]", i + 1
        else:
            out, i = out + re.escape(pattern[i]), i + 1
    if pattern.endswith("/"):
        out += ".*"
    return re.compile(out + "$")


def part_of(rel):
    if rel.startswith("com/solrerio/blesdk/obfuscated/"):
        name = re.sub(r"(\.\d+)?\.(java|kt)$", "", rel.rsplit("/", 1)[1])
        if re.search(r"(Factory\d*|MembersInjector\d*|Module|Component\d*|Injector\d*)$|_(Provide|Factory|Members)|Module_", name):
            return "obf-di"
        if re.search(r"Binding(Impl)?\d*$", name):
            return "obf-binding"
        if re.search(r"(Fragment|Presenter|Contract|Adapter|Activity|ViewModel|Dialog|View|Holder|Listener)\d*$", name):
            return "obf-ui"
        return "obf-logic"
    if rel.startswith("com/solrerio/"):
        return "blesdk"
    if rel.startswith("com/evlaria/"):
        return "buttonservice"
    if rel.startswith("com/portfolio/platform/data/"):
        return "data"
    if rel.startswith("com/portfolio/"):
        return "app"
    return "vendored"


PKG = re.compile(r"^\s*package\s+([\w.]+)", re.M)
KDECL = re.compile(r"^(?:(?:@\w+(?:\([^)]*\))?\s+)*)(?:(?:public|internal|private|abstract|open|sealed|data|enum|annotation|"
                   r"inline|value|final|expect|actual|fun)\s+)*(?:class|interface|object|typealias)\s+([A-Za-z_]\w*)", re.M)
KTOP = re.compile(r"^(?:(?:public|internal|inline|suspend|operator|infix|const)\s+)*(?:fun|val|var)\s+"
                  r"(?:<[^>]*>\s*)?(?:[\w.<>?, *]+\.)?([A-Za-z_]\w*)", re.M)
JDECL = re.compile(r"^(?:(?:public|final|abstract|static|strictfp)\s+)*(?:class|interface|enum|@interface|record)\s+([A-Za-z_]\w*)", re.M)
IMPORT = re.compile(r"^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?", re.M)
TOKEN = re.compile(r"[A-Za-z_]\w*(?:\.[A-Za-z_]\w*)*")
COMMENT = re.compile(r"/\*.*?\*/|(?<![:\"'])//[^\n]*", re.S)
STRING = re.compile(r'"(?:\\.|[^"\\\n])*"')


class Source:
    def __init__(self, path, rel):
        self.path, self.rel = path, rel
        text = open(path, encoding="utf-8", errors="replace").read()
        m = PKG.search(text)
        self.pkg = m.group(1) if m else ""
        if path.endswith(".kt"):
            self.decls = set(KDECL.findall(text)) | set(KTOP.findall(text))
            # the class that Java sees a file's top-level members in: FileNameKt, or its @file:JvmName
            jvm = re.search(r'@file:JvmName\("(\w+)"\)', text)
            self.decls.add(jvm.group(1) if jvm else os.path.basename(path)[:-3] + "Kt")
        else:
            self.decls = set(JDECL.findall(text))
        self.imports, self.wild = [], []
        for m in IMPORT.finditer(text):
            (self.wild if m.group(2) else self.imports).append(m.group(1))
        body = STRING.sub('""', COMMENT.sub(" ", IMPORT.sub("", text)))
        self.tokens = set()
        for t in TOKEN.findall(body):
            self.tokens.add(t)
            self.tokens.add(t.split(".")[0])


def staged(manual):
    """What antrun stages: relative path -> source file, in its order."""
    out = {}
    for root in ROOTS:
        if not os.path.isdir(root):
            continue
        for dp, _, fn in os.walk(root):
            for f in fn:
                if not f.endswith((".java", ".kt")):
                    continue
                path = os.path.join(dp, f)
                rel = path[len(root) + 1:]
                if rel in out or any(p.match(path) for p in manual):
                    continue
                out[rel] = path
    return out


def library_names():
    """Top-level class names of the class path (jars and exploded AAR classes)."""
    names = set()
    cp = "target/triage-cp.txt"
    if not os.path.exists(cp):
        subprocess.run(["mvn", "-B", "-q", "-o", "dependency:build-classpath", "-Dmdep.outputFile=" + cp,
                        "-Dmdep.includeScope=compile"], check=True)
    import zipfile
    paths = open(cp).read().strip().split(os.pathsep)
    for d in ("target/aar/main",):
        for dp, _, fn in os.walk(d):
            paths += [os.path.join(dp, f) for f in fn if f.endswith(".jar")]
    for p in paths:
        if not p.endswith(".jar"):
            continue
        try:
            for e in zipfile.ZipFile(p).namelist():
                if e.endswith(".class") and "$" not in e:
                    names.add(e[:-6].replace("/", "."))
        except Exception:
            pass
    return names


def main():
    keep = "--keep" in sys.argv
    lines = open("build/excluded.txt").read().split("\n")
    head = lines[:lines.index(MARK)] if MARK in lines else lines
    while head and not head[-1].strip():
        head.pop()
    auto0 = [l.strip() for l in lines[len(head):] if l.strip() and not l.startswith("#")] if keep else []
    manual = [ant_regex(l.strip()) for l in head if l.strip() and not l.strip().startswith("#")]
    files = staged(manual)
    srcs = {rel: Source(path, rel) for rel, path in files.items()}
    lib = library_names()
    extra_r = re.search(r"<android.extra.r.packages>([^<]*)<", open("pom.xml").read())
    rpk = set((extra_r.group(1) if extra_r else "").split(":")) | {"com.portfolio.platform"}
    out = set(r for r in srcs if files[r] in auto0)

    def close():
        while True:
            declared = collections.defaultdict(set)
            for r, s in srcs.items():
                if r not in out:
                    for d in s.decls:
                        declared[s.pkg].add(d)
            for p in rpk:
                declared[p].add("R")
            bad = set()
            for r, s in srcs.items():
                if r in out:
                    continue
                ok = True
                for imp in s.imports:
                    if not PROJECT.match(imp) or imp in lib:
                        continue
                    parts = imp.split(".")
                    found = False
                    for i in range(len(parts) - 1, 0, -1):
                        pkg, name = ".".join(parts[:i]), parts[i]
                        if name in declared.get(pkg, ()) or ".".join(parts[:i + 1]) in lib:
                            found = True
                            break
                    if not found:
                        ok = False
                        break
                if ok:
                    # same-package and wildcard names that a left-out file declared
                    for pkg in [s.pkg] + s.wild:
                        gone = set(d for d in dead.get(pkg, ()) if d[:1].isupper())
                        gone -= set(i.rsplit(".", 1)[1] for i in s.imports)  # an explicit import shadows the package's name
                        if gone and not gone.isdisjoint(s.tokens):
                            ok = False
                            break
                if ok:
                    for t in s.tokens:
                        if "." in t and PROJECT.match(t):
                            parts = t.split(".")
                            for i in range(len(parts) - 1, 0, -1):
                                if parts[i] in dead.get(".".join(parts[:i]), ()):
                                    ok = False
                                    break
                        if not ok:
                            break
                if not ok:
                    bad.add(r)
            if not bad:
                return
            out.update(bad)
            for r in bad:
                s = srcs[r]
                for d in s.decls:
                    if d not in declared_all[s.pkg] - set().union(*[srcs[x].decls for x in by_pkg[s.pkg] if x not in out]):
                        dead[s.pkg].add(d)

    by_pkg = collections.defaultdict(list)
    declared_all = collections.defaultdict(set)
    for r, s in srcs.items():
        by_pkg[s.pkg].append(r)
        declared_all[s.pkg] |= s.decls
    dead = collections.defaultdict(set)
    for r in list(out):
        dead[srcs[r].pkg] |= srcs[r].decls

    err = re.compile(r"(?:file://)?(/\S+?/target/staged-src/(\S+?\.(?:kt|java)))(?::\[?\d+)")
    rounds = 0
    while True:
        close()
        rounds += 1
        write(head, files, out)
        print("round %d: %d of %d staged files left out" % (rounds, len(out), len(srcs)), flush=True)
        log = subprocess.run(["mvn", "-B", "-o", "compile", "-Djavac.maxerrs=100000"], capture_output=True, text=True).stdout
        with open("target/triage-%d.log" % rounds, "w") as f:
            f.write("\n".join(l for l in log.splitlines() if l.startswith("[ERROR]")))
        errs = set(m.group(2) for l in log.splitlines() if l.startswith("[ERROR]") for m in err.finditer(l))
        errs = set(e for e in errs if e in srcs)
        if not errs:
            if "BUILD SUCCESS" in log:
                print("green")
                return
            open("target/triage.log", "w").write(log)
            sys.exit("build failed without a file error: see target/triage.log")
        print("  %d files with errors: %s" % (len(errs), " ".join(sorted(errs)[:8])), flush=True)
        out.update(errs)
        for r in errs:
            dead[srcs[r].pkg] |= srcs[r].decls - set().union(*[srcs[x].decls for x in by_pkg[srcs[r].pkg] if x not in out])


def write(head, files, out):
    parts = collections.defaultdict(list)
    for r in out:
        parts[part_of(r)].append(files[r])
        # the other copy of a path stays out too
        for root in ROOTS[2:]:
            twin = root + "/" + r
            if twin != files[r] and os.path.exists(twin):
                parts[part_of(r)].append(twin)
    body = head + ["", MARK]
    for p in sorted(parts):
        body.append("# %s" % p)
        body += sorted(set(parts[p]))
    open("build/excluded.txt", "w").write("\n".join(body) + "\n")


if __name__ == "__main__":
    main()
