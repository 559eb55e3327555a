#!/bin/sh
# Makes R.java for the app and every library package, and the resource APK Robolectric reads,
# with Debian's aapt from src/main/res and the res/ of each unpacked AAR (app resources first).
# Usage: tools/aapt.sh <unpacked-aar-dir> <generated-source-dir> <apk>
set -e
aars=$1; gen=$2; apk=$3
res="-S src/main/res"
packages=""
for d in "$aars"/*; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  if [ -s "$d/R.txt" ]; then
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
mkdir -p "$gen" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" -F "$apk"
