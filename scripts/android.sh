#!/usr/bin/env bash
# Run by the build in generate-sources: unpacks the AARs that Maven copied (their classes into the
# class folders), then makes R and the resource apk with Debian's aapt, and tells Robolectric where
# they are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()

unpack() {
    local dir=$t/aar/$(basename "$1" .aar) jar
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res+=(-S "$dir/res"); fi
}

for aar in "$t"/aars/*.aar; do unpack "$aar" "$t/classes"; done
for aar in "$t"/test-aars/*.aar; do
    if [ ! -e "$t/aars/$(basename "$aar")" ]; then unpack "$aar" "$t/test-classes"; fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -A src/main/assets -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    --extra-packages android.support.compat:android.support.coordinatorlayout:android.support.v7.appcompat:android.support.v7.recyclerview:com.afollestad.materialdialogs:me.zhanghai.android.materialprogressbar

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.selravo.colorblindnesstest
PROPS
