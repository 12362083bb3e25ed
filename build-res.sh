#!/bin/bash
# Run by the pom before compiling: puts the classes of each AAR that copy-dependencies left in
# TARGET/aar on the class path (TARGET/classes), then makes R (into GEN) and the resource package
# TARGET/app.ap_ from the app's res/ and the AARs' res/.
# Usage: build-res.sh TARGET GEN
set -e
target=$1 gen=$2
mkdir -p "$target/classes" "$gen"
res=() packages=()
for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
    [ -d "$dir/res" ] || continue
    # Debian's aapt 1 does not know the <id name="..."/> tag.
    find "$dir/res" -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"[^>]*/>|<item name="\1" type="id"/>|g' {} +
    res+=(-S "$dir/res")
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
extra=${packages[*]}
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "${extra// /:}" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$target/app.ap_"
