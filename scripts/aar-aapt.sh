#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (no Android Gradle plugin here).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin:copy-dependencies
# (initialize) put the AAR files in TARGET/aar/main (compile scope) and TARGET/aar/test (test scope).
#  1. explodes each AAR into TARGET/aar/<scope>/<name>/
#  2. expands each AAR's classes.jar (+ libs/*.jar) into TARGET/classes (main) or
#     TARGET/test-classes (test): the directories Maven always has on its class paths
#  3. runs Debian's aapt (apt-get install aapt android-framework-res) over src/main/res plus every
#     main AAR's res/, writing R.java for the app and for each library package with resources into
#     TARGET/generated-sources/aapt and the compiled resources package TARGET/aapt/resources.ap_
#     that Robolectric loads through com/android/tools/test_config.properties.
# Usage: aar-aapt.sh BASEDIR TARGETDIR
set -euo pipefail
base=${1:?usage: aar-aapt.sh BASEDIR TARGETDIR}
target=${2:?usage: aar-aapt.sh BASEDIR TARGETDIR}
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v "$aapt" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

extract() { # extract ZIP DIR [EXCLUDE-PATTERN]
  mkdir -p "$2"
  if command -v unzip >/dev/null; then
    local err rc=0
    # -u: only new or newer entries, so an unchanged AAR leaves target/classes untouched
    err=$(unzip -qq -u -o "$1" -d "$2" ${3:+-x "$3"} 2>&1) || rc=$?
    # 11: nothing matched (a classes.jar holding only META-INF); its "caution" is noise
    # "zipfile is empty": an empty classes.jar (Bugly keeps its classes in libs/)
    if [[ $err == *"zipfile is empty"* ]]; then return 0; fi
    if [ $rc -ne 0 ] && [ $rc -ne 11 ]; then echo "$err" >&2; return $rc; fi
  else
    (cd "$2" && jar xf "$1") && { [ -z "${3:-}" ] || rm -rf "$2/META-INF"; }
  fi
}

explode() { # explode SCOPE CLASSES_DIR
  local dir=$target/aar/$1 aar name jar
  [ -d "$dir" ] || return 0
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    name=${aar%.aar}
    if [ ! -f "$name/.exploded" ] || [ "$aar" -nt "$name/.exploded" ]; then
      rm -rf "$name"
      extract "$aar" "$name"
      touch "$name/.exploded"
    fi
    for jar in "$name/classes.jar" "$name"/libs/*.jar; do
      if [ -f "$jar" ]; then extract "$jar" "$2" 'META-INF/*'; fi
    done
  done
}
explode main "$target/classes"
explode test "$target/test-classes"

gen=$target/generated-sources/aapt
out=$target/aapt
rm -rf "$gen.new" "$out"
mkdir -p "$gen.new" "$out"

# App res first: with several -S, aapt gives the leftmost precedence, and with
# --auto-add-overlay it adds what only the later (library) directories define.
res=(-S "$base/src/main/res")
assets=()
[ -d "$base/src/main/assets" ] && assets+=(-A "$base/src/main/assets")
pkgs=()
for manifest in "$target"/aar/main/*/AndroidManifest.xml; do
  [ -f "$manifest" ] || continue
  dir=${manifest%/AndroidManifest.xml}
  # androidx.core (for FlexboxLayout) redefines the support library's attributes: its classes and R
  # package only, its resources coming from support-compat
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && [[ $dir != */androidx.core.core-* ]]; then res+=(-S "$dir/res"); fi
  if [ -n "$(ls -A "$dir/assets" 2>/dev/null)" ]; then assets+=(-A "$dir/assets"); fi
  # the library's classes.jar has no R class: generate one for its package if it has resources
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
  fi
done
# the app's own R also stands under the packages of its common views and player, which the code imports
pkgs+=(com.dalvebex.common com.dalvebex.player)
extra=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)")
fi

"$aapt" package -f -m --auto-add-overlay --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res[@]}" ${assets[@]+"${assets[@]}"} \
  -I "$framework" \
  -J "$gen.new" \
  -F "$out/resources.ap_" \
  ${extra[@]+"${extra[@]}"}

# keep the old R.java files (and their timestamps) when nothing changed: no needless recompiles
if diff -rq "$gen" "$gen.new" >/dev/null 2>&1; then rm -rf "$gen.new"; else rm -rf "$gen"; mv "$gen.new" "$gen"; fi
