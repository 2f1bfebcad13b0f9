#!/usr/bin/env bash
# Build step run by Maven at generate-sources (after the AARs are copied to target/aars):
#  1. copies src/main/java to target/src less the files listed in build/excluded.txt;
#  2. unzips each AAR's classes onto the class path (main AARs to target/classes, test-only ones to target/test-classes);
#  3. builds the resources with aapt 1 into target/app.ap_, and the R classes of the libraries;
#  4. writes com/android/tools/test_config.properties, which tells Robolectric where manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. sources in the build
rm -rf $T/src && mkdir -p $T && cp -r src/main/java $T/src
grep -v '^\s*\(#\|$\)' build/excluded.txt | while read -r p; do rm -rf "$T/src/$p"; done

# 2. AAR classes
mkdir -p $T/classes $T/test-classes $T/aar-res
unpack() { # aar, classes dir
  local aar=$1 out=$2 name tmp
  name=$(basename "$aar" .aar)
  [ -f "$out/.aar-$name" ] && return 0
  tmp=$T/aar-x/$name && rm -rf "$tmp" && mkdir -p "$tmp" && unzip -qo "$aar" -d "$tmp"
  [ -f "$tmp/classes.jar" ] && unzip -qo "$tmp/classes.jar" -d "$out"
  for j in "$tmp"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  rm -f "$out/module-info.class"; touch "$out/.aar-$name"
}
for a in $T/aars/main/*.aar; do unpack "$a" $T/classes; done
for a in $T/aars/test/*.aar; do [ -f "$T/aars/main/$(basename "$a")" ] || unpack "$a" $T/test-classes; done

# 3. resources
resargs=(); pkgs=()
for a in $T/aars/main/*.aar; do
  name=$(basename "$a" .aar); x=$T/aar-x/$name
  [ -d "$x" ] || { mkdir -p "$x" && unzip -qo "$a" -d "$x"; }
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    if [ ! -d "$T/aar-res/$name" ]; then
      cp -r "$x/res" "$T/aar-res/$name" && python3 build/fix-aar-res.py "$T/aar-res/$name"
    fi
    resargs+=(-S "$T/aar-res/$name")
  fi
  if [ -s "$x/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${resargs[@]}" -m -J $T/generated-sources/r --extra-packages "$extra" -F $T/app.ap_
rm -f $T/generated-sources/r/com/welleto/R.java  # the R of src/main/java is the one compiled
# android:lStar (API 31) is not in framework-res 29, so androidx.core's colour-state-list inflater gets the index of
# its own lStar attribute under that name, which it reads in the same way
sed -i 's/^\(\s*\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' \
  $T/generated-sources/r/androidx/core/R.java

# 4. where Robolectric finds them
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.welleto
EOF
