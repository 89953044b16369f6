#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and makes R and the resources apk with Debian's aapt.
# Arguments: the folder with compile.txt and test.txt (AAR paths, ':'-separated), the build folder.
set -euo pipefail
aars=$1 target=$2 base=$(cd "$(dirname "$0")/.." && pwd)
res=() packages=()
unpack() { # aar, folder its classes go to; resources only from the app's own (compile) AARs
    local dir="$aars/$(basename "$1" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    [ "$2" = "$target/classes" ] || return 0
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
compiled=$(cat "$aars/compile.txt")
IFS=: read -r -a compile <<< "$compiled" || true
IFS=: read -r -a test < "$aars/test.txt" || true
for aar in "${compile[@]}"; do unpack "$aar" "$target/classes"; done
for aar in "${test[@]}"; do
    case ":$compiled:" in *":$aar:"*) ;; *) unpack "$aar" "$target/test-classes";; esac
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
