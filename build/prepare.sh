#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml):
#  1. copies the sources that are in the build (all of src/main/java less build/outside-the-build.txt)
#     to target/src-in-build;
#  2. unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes into
#     target/classes, their res and manifests for aapt;
#  3. makes R for the app and every library package with Debian's aapt, and the binary resources
#     that Robolectric reads (target/resources.ap_), named in test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=target
rm -rf $t/src-in-build $t/generated-sources/r
mkdir -p $t/src-in-build $t/generated-sources/r $t/classes $t/test-classes/com/android/tools $t/aar

find src/main/java -type f | sort > $t/all-sources.txt
grep -vxF -f build/outside-the-build.txt $t/all-sources.txt | sed 's|^src/main/java/||' > $t/in-build.txt || true
tar -C src/main/java -cf - -T $t/in-build.txt | tar -C $t/src-in-build -xf -

resdirs=()
pkgs=()
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      unzip -q -o "$dir/classes.jar" -d $t/classes -x 'META-INF/*'
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# assets: the app's own over those of the libraries, as an Android build merges them
rm -rf $t/merged-assets; mkdir -p $t/merged-assets
for dir in $t/aar/*/; do
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." $t/merged-assets/; fi
done
if [ -d src/main/assets ]; then cp -r src/main/assets/. $t/merged-assets/; fi
assets=(-A $t/merged-assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  ${extra:+--extra-packages "$extra"} -F $t/resources.ap_

{
  echo "android_resource_apk=$top/$t/resources.ap_"
  echo "android_merged_manifest=$top/src/main/AndroidManifest.xml"
  echo "android_merged_assets=$top/$t/merged-assets"
  echo "android_custom_package=com.selsalor.notification.lockscreen"
} > $t/test-classes/com/android/tools/test_config.properties
