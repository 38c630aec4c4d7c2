#!/usr/bin/env bash
# Run by Maven in generate-sources: explodes each copied AAR's classes into the build and makes R
# and the resource apk with Debian's aapt from src/main/res and each AAR's res.
#   build/aar.sh <build dir> <framework-res.apk>
set -euo pipefail
out=$1
framework=$2
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r" "$out/aar-x"
res=(-S src/main/res)
packages=()
for aar in "$out"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$out/aar-x/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  # Robolectric's androidx.test AARs belong on the test class path only.
  case "$name" in
    androidx.*) dest="$out/test-classes" ;;
    *) dest="$out/classes" ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest"
  case "$name" in androidx.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=()
if [ ${#packages[@]} -gt 0 ]; then
  extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  "${res[@]}" "${extra[@]}" "${assets[@]}" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
