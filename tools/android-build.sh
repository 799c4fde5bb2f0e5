#!/bin/bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths, links the app's
# resources with the libraries' against framework-res.apk (Debian's aapt), writes R.java and the
# resource APK, and tells Robolectric where they are. Called by the pom at generate-sources.
set -euo pipefail
T=$1
cd "$(dirname "$0")/.."
unpack() { # aar-folder unpack-folder classes-folder
  for f in "$1"/*.aar; do
    d=$2/$(basename "$f" .aar)
    if [ ! -d "$d" ]; then
      unzip -qo "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$3"
      done
      rm -rf "$3/META-INF"
      # aapt1 fixes: <id/> in values, format= on android: attrs, forward @id/ in layouts
      find "$d" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[^>]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g' {} +
      find "$d" -path '*/res/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  done
}
mkdir -p "$T/aar" "$T/test-aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
unpack "$T/aars" "$T/aar" "$T/classes"
unpack "$T/test-aars" "$T/test-aar" "$T/test-classes"
res=() pkgs=()
for d in "$T"/aar/*; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != com.google.android.play.core.client ] && pkgs+=("$p")
done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.evrevan.app
CFG
