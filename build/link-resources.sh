#!/usr/bin/env bash
# Puts the classes.jar of each Android library (AAR) into target/classes, then links the app's
# resources with the libraries' through Debian's aapt: R.java for the app (com.midero.goodtv, and
# app.goodtv.tv that the code imports too) and for each library whose classes read their own R,
# plus the resource apk that Robolectric loads.
set -euo pipefail
aar_dir=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
out=${OUT:-$root/target}
classes=$root/target/classes
mkdir -p "$classes" "$out/generated-sources/r"
res_args=(-S "$root/src/main/res")
packages=(app.goodtv.tv)
for aar in "$aar_dir"/*.aar; do
  lib=${aar%.aar}
  if [ ! -f "$lib/.done" ] || [ "$aar" -nt "$lib/.done" ]; then
    rm -rf "$lib" && mkdir -p "$lib"
    unzip -q -o "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' 'libs/*.jar' -d "$lib" 2>/dev/null || true
    for jar in "$lib"/classes.jar "$lib"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$classes" 2>/dev/null || [ $? -eq 11 ]; fi
    done
    touch "$lib/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$lib/res" ]; then
    res_args+=(-S "$lib/res")
  fi
done
python3 "$root/build/fix-aar-res.py" "$aar_dir"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$out/generated-sources/r" --extra-packages "$extra" \
  -F "$out/resources.ap_"
