#!/bin/bash
# Run by the build (pom.xml, generate-sources): puts the classes of the AARs that Maven copied into
# target/aars (target/test-aars) into target/classes (target/test-classes), then makes R for the
# app and for every library with resources, and the resource package that Robolectric loads,
# with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res=()
packages=()

unpack() { # $1: folder of AARs, $2: folder their classes go to
    mkdir -p "$2"
    for aar in "$t/$1"/*.aar; do
        dir=$t/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
        # androidx.core's attributes clash with support-compat's; only its classes are used.
        if [ "$1" = aars ] && [ -d "$dir/res" ] && [[ $dir != */androidx.core.core-* ]]; then
            res+=(-S "$dir/res")
            packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
        fi
    done
}

unpack aars "$t/classes"
unpack test-aars "$t/test-classes"

mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$t/resources.ap_"
echo "android_resource_apk=$PWD/$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
