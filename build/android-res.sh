#!/usr/bin/env bash
# Called by the pom (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes into the output folder (it is on every class path), and lets Debian's aapt
# build R (app and libraries) and the resource package Robolectric reads.
set -euo pipefail
target=$1; base=$2; framework=$3; extra=$4
aars=$target/aars
mkdir -p "$aars" "$target/classes" "$target/aar-classes" "$target/generated-sources/r" "$target/test-config/com/android/tools"
for f in "$target"/aar-files/*.aar; do
  d=$aars/$(basename "$f" .aar)
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$target/aar-classes" && jar xf "$j" && rm -rf META-INF)
    done
  fi
done
cp -rpu "$target/aar-classes/." "$target/classes/"
res=()
for r in "$aars"/*/res; do [ -d "$r" ] && res+=(-S "$r"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I "$framework" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=jp.pritedor.tour
PROPS
