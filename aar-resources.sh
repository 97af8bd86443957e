#!/bin/sh
# Run by Maven before compiling: unpacks each AAR that maven-dependency-plugin copied into
# target/aar, its classes.jar into target/classes; then Debian's aapt makes R for the app and
# for each AAR package with resources (target/generated-sources/r) and packs the resources
# into target/resources.ap_, which Robolectric reads.
set -e
res="-S src/main/res"
packages=""
mkdir -p target/classes target/generated-sources/r
for aar in target/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d target/classes
    if [ -d "$dir/res" ]; then
        # aapt 1 rejects the <id name="x"/> form that newer AARs use.
        find "$dir/res" -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
        res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
aapt package -f -m -J target/generated-sources/r -M src/main/AndroidManifest.xml $res \
    --auto-add-overlay --extra-packages "${packages#:}" \
    -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
