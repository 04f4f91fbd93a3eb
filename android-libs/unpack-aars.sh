#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies put in target/aars: their classes (classes.jar, libs/*.jar) into
# target/classes, so that this module's jar carries them, and their res/ into target/aar-res/<name>, with the
# package of each in target/aar-packages.txt for aapt. Rewrites the two things Debian's aapt v1 refuses.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar-res aar-tmp
mkdir -p classes aar-res aar-tmp
: > aar-packages.txt
for aar in aars/*.aar; do
  name=$(basename "$aar" .aar)
  tmp=aar-tmp/$name
  mkdir -p "$tmp"
  unzip -q -o "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
      'META-INF/versions/*' 'module-info.class' -d classes
  done
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    cp -r "$tmp/res" "aar-res/$name"
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -n 1 >> aar-packages.txt
  fi
done
find aar-res -path '*/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
  -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
rm -rf aar-tmp
