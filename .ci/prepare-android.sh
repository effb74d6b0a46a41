#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to <build>/aars, puts their classes on the
# class path, runs Debian's aapt over the app's and the AARs' resources to make R, and writes the config that
# Robolectric's binary resource mode reads. Also makes the keystore of the API stand-in's https side.
set -euo pipefail
build=$1; keystore=$2
root=$(cd "$(dirname "$0")/.." && pwd)
manifest=$root/src/main/AndroidManifest.xml
mkdir -p "$build/classes" "$build/test-classes/com/android/tools" "$build/generated-sources/r"
res=(-S "$root/src/main/res"); pkgs=()
for aar in "$build"/aars/*.aar; do
    dir=$build/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$build/classes"
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$build/classes"; done
    fi
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$manifest" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$build/generated-sources/r" -F "$build/resources.ap_" ${extra:+--extra-packages "$extra"}
cat > "$build/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$manifest
android_resource_apk=$build/resources.ap_
android_custom_package=com.elrotix.mall
CFG
if [ ! -f "$keystore" ]; then
    hosts=$(awk '!/^#/ && NF > 1 {for (i = 2; i <= NF; i++) printf ",dns:%s", $i}' "$root/stubs/server/hosts" 2>/dev/null || true)
    keytool -genkeypair -keystore "$keystore" -storetype PKCS12 -storepass changeit -keypass changeit \
        -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
        -ext "SAN=dns:localhost,ip:127.0.0.1$hosts" > /dev/null
fi
