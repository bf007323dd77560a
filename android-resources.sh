#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): Maven puts no AAR on a class path, so
# unpack each AAR that maven-dependency-plugin copied to target/aars, put its classes.jar into
# target/classes, and compile all resources (the app's and each AAR's) with aapt in one run:
# R sources for every package, and the binary resources (.ap_) that Robolectric reads.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")" && pwd)
aars=$target/aars
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/generated-resources/com/android/tools"
res=() packages=com.cyvirel.antivirus:com.cyvirel.base_module
for aar in "$aars"/*.aar; do
    dir=$aars/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    fi
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages=$packages:$pkg
done
aapt package -f -m --auto-add-overlay \
    -J "$target/generated-sources/r" \
    -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" \
    -F "$target/imso.ap_"
cat > "$target/generated-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/imso.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.ry.imso
PROPS
