#!/usr/bin/env bash
# Makes R.java for the app's package and every library package, and target/resources.apk for Robolectric,
# from src/main/res, the manifest and the libraries' unpacked resources. $1: the framework-res.apk to link to.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
libs=$root/android-libs/target
out=$app/target/generated-sources/r
rm -rf "$out"; mkdir -p "$out"
args=(-S "$root/src/main/res")
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
for d in "$libs"/aar-res/*; do args+=(-S "$d"); done
packages=$( (sort -u "$libs/aar-packages.txt"; echo com.lorvodex.batman.core; echo diagnose; echo app) | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -I "$1" "${args[@]}" --extra-packages "$packages" -J "$out" -F "$app/target/resources.apk"
