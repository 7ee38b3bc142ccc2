#!/usr/bin/env bash
# Unpacks the AAR dependencies (their classes into target/classes, or target/test-classes for those
# only the tests use) and the numberpicker apklib (its sources and res), then runs aapt: R for the app
# and for each library package, and the resource APK that Robolectric reads.
set -euo pipefail
t=target; mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res); pkgs=()
for lib in $t/aar-test/*.aar $t/aar/*.apklib; do
  n=$(basename "$lib"); n=${n%.*}; d=$t/unpacked/$n
  if [ -f $t/aar/$n.aar ]; then out=$t/classes; else out=$t/test-classes; fi
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$lib" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $out -x 'META-INF/*' 2>/dev/null || true
  if [ -d "$d/src" ]; then rm -rf $t/generated-sources/numberpicker; cp -r "$d/src" $t/generated-sources/numberpicker; fi
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=
P
