#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml). Links the first-commit sources that are in the build,
# puts the unpacked AARs' classes on the class path, compiles res/ with every AAR's res/ through
# Debian's aapt into R classes and target/resources.ap_, and points Robolectric at them.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
mkdir -p "$t"
exec 9>"$t/.prepare.lock"
flock 9
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

# 1. Sources: every file under src/main/java that build-excludes.txt does not name.
#    ALL_SOURCES=1 (scripts/errors.sh) takes them all.
rm -rf "$t/included-src"
mkdir -p "$t/included-src"
excludes=$(mktemp)
if [ "${ALL_SOURCES:-0}" != 1 ]; then grep -v '^#' "$root/build-excludes.txt" | sed '/^$/d' > "$excludes" || true; fi
(cd "$root/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) |
  { if [ -s "$excludes" ]; then grep -vxF -f "$excludes" || true; else cat; fi; } |
  while read -r f; do
    mkdir -p "$t/included-src/$(dirname "$f")"
    cp "$root/src/main/java/$f" "$t/included-src/$f"
  done
rm -f "$excludes"

# 2. AARs: each unpacked once into target/aars/<artifact>.
for a in "$t"/aar-files/*.aar; do
  d=$t/aars/$(basename "$a" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$a" -d "$d"; }
done
#    Their classes: classes.jar (and libs/*.jar) of each AAR into target/classes, test AARs into test-classes.
for d in "$t"/aars/*/; do
  name=$(basename "$d")
  [ -f "$d/.unzipped" ] && continue
  out=$t/classes
  case "$name" in monitor|core|runner|junit|ext-junit) [ -f "$d/AndroidManifest.xml" ] && grep -q 'androidx.test' "$d/AndroidManifest.xml" && out=$t/test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  done
  touch "$d/.unzipped"
done

# 3. Resources. Copies of the AARs' res/ with the fixes this old aapt needs.
rm -rf "$t/aar-res"
mkdir -p "$t/aar-res"
res_args=(-S "$root/src/main/res")
packages=()
for d in "$t"/aars/*/; do
  name=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  grep -q 'androidx.test' "$d/AndroidManifest.xml" && continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$t/aar-res/$name"
  res_args+=(-S "$t/aar-res/$name")
done
find "$t/aar-res" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
  s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
  s/<attr\s+format="[^"]*"\s+(name="android:[^"]*")/<attr $1/g;
  s/<attr name="android:lStar"\s*\/>//g;
'
find "$t/aar-res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i 's/"@id\//"@+id\//g'
extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$t/generated-sources/r"
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$extra" -F "$t/resources.ap_"
# core's classes read ColorStateListItem_android_lStar, which the fix above dropped.
find "$t/generated-sources/r" -name R.java -print0 | xargs -0 grep -l 'ColorStateListItem_lStar' | while read -r r; do
  perl -0pi -e 's/(public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);)/$1\n        public static int ColorStateListItem_android_lStar=$2;/' "$r"
done

# This aapt has no res/navigation: the graphs live in res/xml and R.navigation names them too.
r=$t/generated-sources/r/com/syvonix/dailypositivefocus/R.java
nav=$(sed -n '/class xml {/,/^    }/p' "$r" | grep -E 'int [a-z_]*(nav_graph|navigation)[a-z_]*=' || true)
perl -0pi -e 's/\n}\s*$/\n    public static final class navigation {\n'"$(echo "$nav" | sed 's/\$/\\$/g' | tr '\n' '#' | sed 's/#/\\n/g')"'    }\n}\n/' "$r"

# 4. Robolectric finds the manifest and the compiled resources here.
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.syvonix.dailypositivefocus
EOF
