#!/bin/bash
# Unpacks the AARs that Maven resolved, puts their classes on the class paths, builds the app's
# resources with Debian's aapt (app res first, then each AAR's res) into R classes and a resource apk,
# and tells Robolectric where they are. Run by maven-antrun in generate-sources.
set -euo pipefail
T=target
AAR_DIR=$T/aar
GEN=$T/generated-sources/r
OUT=$T/aapt
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$AAR_DIR" "$GEN" "$OUT" "$T/classes" "$T/test-classes/com/android/tools"

unpack() { # $1 aar file, $2 classes dir; prints the unpacked folder
  local aar=$1 dest=$2 name dir
  name=$(basename "$aar" .aar)
  dir=$AAR_DIR/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$dir" 2>/dev/null || true
    if [ -d "$dir/res" ]; then
      cp -r "$dir/res" "$dir/res1"
      perl build/aapt1-res.pl "$dir/res1"
    fi
    touch "$dir/.done"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
    # kotlinc finds the top-level functions of a library (liveData {}, viewModels()) only through
    # its META-INF/*.kotlin_module; each AAR names its own, so they don't collide.
    [ -f "$jar" ] && unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$dest" 2>/dev/null || true
  done
  echo "$dir"
}

MAIN_DIRS=()
IFS=':' read -r -a MAIN_AARS <<< "$(cat $T/aars-main.txt)"
for aar in "${MAIN_AARS[@]}"; do
  [ -n "$aar" ] && MAIN_DIRS+=("$(unpack "$aar" $T/classes)")
done
IFS=':' read -r -a TEST_AARS <<< "$(cat $T/aars-test.txt)"
for aar in "${TEST_AARS[@]}"; do
  [ -z "$aar" ] && continue
  case ":$(cat $T/aars-main.txt):" in *":$aar:"*) continue;; esac
  unpack "$aar" $T/test-classes > /dev/null
done

# aapt 1 resolves ids file by file: declare every @+id/ name of every res folder in one values file.
mkdir -p $T/res-ids/values
RES_ARGS=(-S src/main/res)
for d in "${MAIN_DIRS[@]}"; do [ -d "$d/res1" ] && RES_ARGS+=(-S "$d/res1"); done
perl -e 'my %ids; for my $f (@ARGV) { open my $h, "<", $f or next; local $/; my $t = <$h>; $ids{$1} = 1 while $t =~ /\@\+id\/([A-Za-z0-9_.]+)/g; }
  print qq{<?xml version="1.0" encoding="utf-8"?>\n<resources>\n}; print qq{  <item type="id" name="$_"/>\n} for sort keys %ids; print "</resources>\n";' \
  $(find src/main/res "${MAIN_DIRS[@]/%//res1}" -name '*.xml' 2>/dev/null) > $T/res-ids/values/ids.xml
RES_ARGS+=(-S $T/res-ids)
# Files the code opens through the AssetManager (fonts).
[ -d src/main/assets ] && RES_ARGS+=(-A src/main/assets)

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m -M src/main/AndroidManifest.xml -I $FRAMEWORK "${RES_ARGS[@]}" --auto-add-overlay \
  --no-version-vectors -J "$GEN" --output-text-symbols "$OUT" -F "$OUT/resources.ap_"

# Each library's R: the symbols of its own R.txt with the final values that aapt gave them.
for d in "${MAIN_DIRS[@]}"; do
  [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$d/AndroidManifest.xml")
  [ -n "$pkg" ] && [ "$pkg" != com.raldarel.melsalia ] || continue
  perl build/library-r.pl "$OUT/R.txt" "$d/R.txt" "$pkg" "$GEN"
done

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$OUT/resources.ap_
android_custom_package=com.raldarel.melsalia
android_merged_assets=$PWD/src/main/assets
PROPS
