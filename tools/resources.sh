#!/bin/bash
# Makes R for the app and for every library whose resources it links (their R is not in the AARs),
# and the resource apk that Robolectric loads, with Debian's aapt. Ids stay final: the code switches on R.id.
set -e
cd "$(dirname "$0")/.."
t=target
for f in $t/aar-files/*.aar; do
    d=$t/aar/$(basename "$f" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d" $t/classes
        unzip -qo "$f" -d "$d"
        unzip -qo "$d/classes.jar" -d $t/classes
    fi
done
res=(-S src/main/res)
pkgs=(com.selromex.logon com.synovex.maplibrary com.velrorel)
for d in $t/aar/*/; do
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.synovex.alocus
END
