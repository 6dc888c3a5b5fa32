#!/usr/bin/env bash
# Compiles every first-commit file (build-excludes.txt ignored) with stubs/ and the generated R,
# and prints the errors that remain, counted per file; the whole list goes to target/errors.txt.
# Usage: bash scripts/errors.sh [path-prefix]   (e.g. app/someday to see one area's files)
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
cd "$root"
if [ -f "$t/cp.txt" ] && [ -d "$t/aar-files" ]; then bash scripts/prepare.sh >/dev/null || exit 1
else mvn -B -q generate-sources dependency:build-classpath -Dmdep.outputFile="$t/cp.txt" -DincludeScope=compile >/dev/null || exit 1; fi
out=$(mktemp -d)
flock "$t/.prepare.lock" cp -r "$t/generated-sources/r" "$out/r"
cp="$t/classes:$(cat "$t/cp.txt")"
m2=${MAVEN_REPO:-$HOME/.m2/repository}/org/jetbrains
kv=1.9.20
kcp=$(ls "$m2"/kotlin/kotlin-compiler/$kv/*.jar "$m2"/kotlin/kotlin-stdlib/$kv/*.jar \
  "$m2"/kotlin/kotlin-script-runtime/$kv/*.jar "$m2"/kotlin/kotlin-reflect/*/*.jar \
  "$m2"/intellij/deps/trove4j/*/*.jar "$m2"/annotations/13.0/*.jar 2>/dev/null | tr '\n' ':')
roots=("$root/src/main/java" "$root/stubs" "$out/r")
{
  java -cp "$kcp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -jvm-target 17 -no-stdlib -cp "$cp" \
    -d "$out/kotlin" "${roots[@]}" 2>&1 |
    grep -E 'error:|^    class ' | sed -E 's/^    class ([^,]*), /kotlin: \1 /'
  find "${roots[@]}" -name '*.java' > "$out/java.txt"
  javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none -d "$out/java" -cp "$out/kotlin:$cp" @"$out/java.txt" 2>&1 |
    awk '/^\/.*\.java:[0-9]+: error:/ { if (e) print e; e = $0; next } /^ +symbol: / && e { sub(/^ +/, " "); e = e " [" $0 " ]"; next } END { if (e) print e }'
} | sed "s|^$root/src/main/java/||; s|^src/main/java/||" > "$out/errors.txt"
grep "^${1:-}" "$out/errors.txt" | sed -E 's/:[0-9]+(:[0-9]+)?:? .*//' | sort | uniq -c | sort -rn
echo "$(grep -c "^${1:-}" "$out/errors.txt") errors in $(grep "^${1:-}" "$out/errors.txt" | sed -E 's/:[0-9]+.*//' | sort -u | wc -l) files; details in target/errors.txt"
mv "$out/errors.txt" "$t/errors.txt"
rm -rf "$out"
