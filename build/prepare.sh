#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes on the class path (target/classes), makes their res readable for
# Debian's aapt 10, generates R for the app and for each library package (androidx.cardview's R is
# committed), and writes the resource APK and the config that Robolectric reads.
set -euo pipefail
T=target
U=$T/aar-unpacked
rm -rf "$U" "$T/generated-sources/r"
mkdir -p "$U" "$T/generated-sources/r" "$T/classes/com/android/tools"
res=()
pkgs=()
for aar in "$T"/aar/*.aar; do
    d=$U/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
    done
    if [ -d "$d/res" ]; then
        # aapt 10 knows API 29 at most, old-style <id> items, and no forward @id references.
        find "$d/res" -maxdepth 1 -type d \( -name '*-v3[0-9]' -o -name '*-v3[0-9]-*' \) -exec rm -rf {} +
        find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
            -e 's#<id name=("[^"]*")\s*/>#<item type="id" name=\1/>#g' \
            -e 's#<id name=("[^"]*")\s*>\s*</id>#<item type="id" name=\1/>#g' \
            -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
            -e 's#<attr\s+format="[^"]*"\s+(name="android:)#<attr \1#g' \
            -e 's#<dimen name=("[^"]*")>([0-9.]+%)</dimen>#<item name=\1 type="dimen" format="fraction">\2</item>#g' {} +
        find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        res+=(-S "$d/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    if [ -s "$d/R.txt" ] && [ "$pkg" != androidx.cardview ]; then pkgs+=("$pkg"); fi
done
rm -rf "$T/classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -A src/main/assets -J "$T/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
cat > "$T/classes/com/android/tools/test_config.properties" <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=lanriro.example.amr.design
CONFIG
