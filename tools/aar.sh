#!/bin/bash
# Unpacks the AAR dependencies that Maven resolved (it puts none on a class path),
# runs aapt once over the app's and the AARs' resources to make R and the resource
# table, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
REPO=${1:-$HOME/.m2/repository}
mkdir -p $T/aars $T/classes $T/aar-test-classes $T/generated-sources/r $T/merged-assets
unpack() { # list-file classes-dir
  local list=$1 out=$2
  [ -s "$list" ] || return 0
  { tr ':' '\n' < "$list"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    rel=${aar#$REPO/}; ver=$(basename "$(dirname "$rel")"); art=$(basename "$(dirname "$(dirname "$rel")")")
    grp=$(dirname "$(dirname "$(dirname "$rel")")" | tr '/' '.')
    d=$T/aars/$grp.$art-$ver
    echo "$d" >> $T/aar-dirs.tmp
    [ -f "$d/.stamp" ] && continue
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out" && jar xf "$OLDPWD/$j")
    done
    rm -rf "$out/META-INF"
    touch "$d/.stamp"
  done
}
rm -f $T/aar-dirs.tmp
unpack $T/aar-main.txt $T/classes
cp $T/aar-dirs.tmp $T/aar-main-dirs.txt 2>/dev/null || : > $T/aar-main-dirs.txt
unpack $T/aar-test.txt $T/aar-test-classes
ARGS=(-S src/main/res); PKGS=()
while read -r d; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && ARGS+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." $T/merged-assets/
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done < $T/aar-main-dirs.txt
[ -d src/main/assets ] && cp -r src/main/assets/. $T/merged-assets/
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${ARGS[@]}" -A $T/merged-assets \
  --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/resources.ap_
C=$T/test-classes/com/android/tools; mkdir -p $C
B=$(pwd)
cat > $C/test_config.properties <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/$T/merged-assets
android_resource_apk=$B/$T/resources.ap_
android_custom_package=com.weltemex.walli
P
