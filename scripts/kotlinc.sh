#!/usr/bin/env bash
# Run by Maven in compile (pom.xml): compiles the Kotlin sources, with the Java ones as context, into
# target/kotlin-classes and adds them to target/classes for javac and the tests. kotlinc leaves its
# own -d directory off the class path, and target/classes holds the AARs' classes, hence the detour.
# Usage: kotlinc.sh <compile class path>
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
rm -rf "$t/kotlin-classes"
java -cp "$t/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -jvm-target 17 \
  -cp "$1" -d "$t/kotlin-classes" "$t/included-src" "$root/stubs" "$t/generated-sources/r"
cp -r "$t/kotlin-classes/." "$t/classes/"
