#!/usr/bin/env bash
# Build step (run by Maven in generate-sources, argument: the target folder). Maven puts no AAR on a
# class path, so this unpacks the AARs copied to target/aar, puts their classes on the class paths
# (main AARs in target/classes, test AARs in target/test-classes), links the app's resources with
# theirs into target/resources.apk with Debian's aapt, writes the AARs' R classes, and tells
# Robolectric where the manifest and the resource apk are.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")" && pwd)

unpack() { # $1: a folder of AARs, $2: the class folder for their classes
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        rm -rf "${aar%.aar}"
        unzip -qo "$aar" -d "${aar%.aar}"
        if [ -f "${aar%.aar}/classes.jar" ]; then
            unzip -qo "${aar%.aar}/classes.jar" -d "$2"
        fi
    done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

# The app's resources first, then each AAR's; aapt1 does not read the <id name="x"/> shorthand.
res=(-S "$root/src/main/res")
packages=()
for dir in "$target"/aar/main/*/; do
    if [ -d "$dir/res" ]; then
        if [ -f "$dir/res/values/values.xml" ]; then
            sed -i 's/<id name=/<item type="id" name=/g' "$dir/res/values/values.xml"
        fi
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.apk" \
    -J "$target/generated-sources/r" --custom-package androidx.appcompat \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=jg36.clickcounter
EOF
