#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied to target/aar*,
# puts their classes on the class path, and makes R and target/resources.ap_ with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/lib $T/generated-sources/r
mkdir -p $T/lib $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
S=(); P=(); A=(-A src/main/assets)
for a in $T/aar/*.aar; do
  d=$T/lib/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'; done
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/assets" ] && A+=(-A "$d/assets")
  [ -d "$d/res" ] || continue
  # aapt 1 knows no <id name=".."/>, and needs an @id/x that comes before its @+id/x declared in values.
  { grep -rlE '<id name=' "$d/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g'
  mkdir -p "$d/res/values"
  { echo '<resources>'; { grep -rhoE '@id/[A-Za-z0-9_]+' "$d/res" || true; } | sort -u | sed -E 's#@id/(.*)#<item type="id" name="\1"/>#'; echo '</resources>'; } > "$d/res/values/zz_ids.xml"
  S+=(-S "$d/res")
done
for a in $T/aar-test/*.aar; do
  [ -f "$T/aar/$(basename "$a")" ] && continue
  d=$T/lib/test-$(basename "$a" .aar)
  unzip -qo "$a" classes.jar -d "$d" && unzip -qo "$d/classes.jar" -d $T/test-classes -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${S[@]}" "${A[@]}" -J $T/generated-sources/r \
  --extra-packages "$(printf '%s\n' "${P[@]}" | sort -u | paste -sd:)" -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$PWD/$T/resources.ap_" com.vgs.popitkeyboard.fidgetbutton.calmingapp > $T/test-classes/com/android/tools/test_config.properties
