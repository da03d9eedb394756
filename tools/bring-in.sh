#!/usr/bin/env bash
# Shrinks build-excludes.txt: takes every listed file into the build, compiles, and lists again the
# files that fail (and, round by round, those that fail through them), until the build compiles.
# Usage: tools/bring-in.sh [path-prefix ...]   (only listed files under these prefixes are tried)
set -uo pipefail
cd "$(dirname "$0")/.."
export LC_ALL=C
keep=$(mktemp); try=$(mktemp)
if [ $# -gt 0 ]; then
  pat=$(printf '%s\n' "$@" | sed 's/[.[\*^$]/\\&/g; s/^/^/' | paste -sd'|')
  grep -Ev "$pat" build-excludes.txt > "$keep" || true
  grep -E "$pat" build-excludes.txt > "$try" || true
else
  : > "$keep"; cp build-excludes.txt "$try"
fi
cp "$keep" build-excludes.txt
mkdir -p target
for round in $(seq 1 40); do
  log=target/bring-in.log
  mvn -B -o -q compile > "$log" 2>&1 && break
  bad=$(grep -oE 'target/src/[^ :]+\.(kt|java)' "$log" | sed 's|^target/src/||' | sort -u)
  if [ -z "$bad" ]; then echo "build fails for another reason: see $log"; tail -20 "$log"; break; fi
  n=$(echo "$bad" | wc -l)
  echo "round $round: $n files fail"
  { cat build-excludes.txt; echo "$bad" | grep -Fxf "$try"; } | sort -u > build-excludes.txt.new
  if cmp -s build-excludes.txt build-excludes.txt.new; then
    echo "failing files that are not on the list (new or stub files):"; echo "$bad" | grep -vFxf "$try"; rm build-excludes.txt.new; break
  fi
  mv build-excludes.txt.new build-excludes.txt
done
rm -f "$keep" "$try"
echo "excluded: $(grep -c . build-excludes.txt) of $(git ls-tree -r --name-only $(git rev-list --max-parents=0 HEAD) | grep -c '^src/main/java/')"
