#!/bin/bash
# Fills build/excluded-sources.txt: compiles, adds every file that has an error, and again until the build compiles.
# With an argument it starts from that list instead of an empty one.
cd "$(dirname "$0")/.."
[ -n "${1:-}" ] && cp "$1" build/excluded-sources.txt
for i in $(seq 1 40); do
  mvn -q -o clean compile > /tmp/find-excluded.log 2>&1 && { echo "compiles after $i rounds"; exit 0; }
  new=$(sed 's/\x1b\[[0-9;]*m//g' /tmp/find-excluded.log | grep -oE 'target/src/[^: ]+\.(kt|java)' | sed 's|^target/src/||' | sort -u)
  [ -z "$new" ] && { echo "build fails without a file error:"; tail -30 /tmp/find-excluded.log; exit 1; }
  { cat build/excluded-sources.txt; echo "$new"; } | grep -v '^$' | sort -u > build/excluded.tmp && mv build/excluded.tmp build/excluded-sources.txt
  echo "round $i: $(echo "$new" | wc -l) files added, $(wc -l < build/excluded-sources.txt) excluded"
done
