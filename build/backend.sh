#!/usr/bin/env bash
# Runs the backend stand-in (stubs/backend, a stand-in for the app's HTTP backend) on its own:
#   build/backend.sh [port]      (port 8089 (the app's default base URL) if none is given; 0 takes any free port)
# It compiles the project first if target/classes has no stand-in yet. Ctrl-C stops it.
set -euo pipefail
cd "$(dirname "$0")/.."
[ -f target/classes/backend/BackendServer.class ] || mvn -q -o compile
cp=target/backend-classpath.txt
[ -s "$cp" ] || mvn -q -o dependency:build-classpath -Dmdep.outputFile="$cp" -Dmdep.includeScope=compile -Dmdep.excludeTypes=aar >/dev/null
exec java -cp "target/classes:$(cat "$cp")" backend.BackendServer "$@"
