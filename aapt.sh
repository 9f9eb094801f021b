#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (their classes.jar into target/classes, or into
# target/test-classes for the test-only ones), then has Debian's aapt build R and resources.ap_
# from src/main/res and the AARs' res/, and points Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
res=(-S src/main/res)
pkgs=()
for aar in "$t"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  out=$t/aar/x/$name
  rm -rf "$out" && mkdir -p "$out" && unzip -qo "$aar" -d "$out"
  classes=$t/classes
  [ -e "$t/aar/main/$name.aar" ] || classes=$t/test-classes
  mkdir -p "$classes" && unzip -qo "$out/classes.jar" -d "$classes"
  for jar in "$out"/libs/*.jar; do if [ -e "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi; done
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    res+=(-S "$out/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOP
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.evrivex.teacher.teacherapp
EOP
