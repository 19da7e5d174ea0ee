#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources).
#  1. Unpacks every AAR that Maven resolved (lists written by dependency:build-classpath, in
#     resolution order) under target/aar/, and extracts its classes.jar (+ libs/*.jar) into
#     target/classes (compile AARs) or target/test-classes (test-only AARs), where kotlinc,
#     javac and surefire all see them.
#  2. Runs Debian's aapt (v1) over the app's res/ plus every AAR's res/ (app first = wins),
#     linked against the API 29 framework-res.apk, writing R.java for the app package and for
#     every AAR package that has resources (--extra-packages), and the resource apk that
#     Robolectric loads (android_resource_apk in test_config.properties).
# Usage: android-resources.sh BASEDIR BUILDDIR MAIN_AAR_LIST TEST_AAR_LIST [EXTRA_R_PACKAGES]
#  EXTRA_R_PACKAGES: colon-separated further packages that get a copy of the app's R
set -euo pipefail
BASE=$1; OUT=$2; MAIN_LIST=$3; TEST_LIST=$4; APP_EXTRA=${5:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
AARDIR=$OUT/aar
mkdir -p "$AARDIR" "$OUT/classes" "$OUT/test-classes"

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }

# Rewrite AAR resource XML that aapt v1 (aapt2 syntax) rejects:
#  - <id name="x"/>                      -> <item type="id" name="x"/>
#  - <attr format="..." name="android:x"/> -> <attr name="android:x"/> (framework attrs can't be redefined)
fix_res() {
  local d=$1
  [ -d "$d/res" ] || return 0
  find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  #  - forward references "@id/x" in layouts etc. (aapt2 allows them, aapt v1 needs "@+id/x")
  find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
}

# unpack AAR -> echo its directory
unpack_aar() {
  local aar=$1 name d
  name=$(echo "${aar#*/repository/}" | tr '/' '_'); name=${name%.aar}
  d=$AARDIR/$name
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    fix_res "$d"
    touch "$d/.unpacked"
  fi
  echo "$d"
}

# extract the classes of an unpacked AAR into a class directory (stamp per target dir)
extract_classes() {
  local d=$1 dest=$2 stamp
  stamp="$dest/.aar-$(basename "$d")"
  [ -f "$stamp" ] && [ ! "$d/.unpacked" -nt "$stamp" ] && return 0
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.kotlin_module' || true; fi
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' || true; done; fi
  touch "$stamp"
}

declare -A MAIN_SEEN=()
# the app's own res/ gets the same rewrites, on a copy (src/ is never touched)
rm -rf "$OUT/aapt/app"; mkdir -p "$OUT/aapt/app"
[ -d "$BASE/src/main/res" ] && cp -r "$BASE/src/main/res" "$OUT/aapt/app/res" || mkdir -p "$OUT/aapt/app/res"
fix_res "$OUT/aapt/app"
RES_ARGS=(-S "$OUT/aapt/app/res")
PKGS=()
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
while read -r aar; do
  MAIN_SEEN[$aar]=1
  d=$(unpack_aar "$aar")
  extract_classes "$d" "$OUT/classes"
  has_res=0
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); has_res=1; fi
  if [ "$has_res" = 1 ] || [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then PKGS+=("$pkg"); fi
  fi
done < <(read_list "$MAIN_LIST"; ls "$OUT"/jetify/out/*.aar 2>/dev/null || true)

while read -r aar; do
  [ -n "${MAIN_SEEN[$aar]:-}" ] && continue
  d=$(unpack_aar "$aar")
  extract_classes "$d" "$OUT/test-classes"
done < <(read_list "$TEST_LIST")

EXTRA=$(printf '%s\n' "${PKGS[@]}" $(echo "$APP_EXTRA" | tr ':' ' ') | awk 'NF && !seen[$0]++' | paste -sd: -)
GEN=$OUT/generated-sources/aapt
rm -rf "$GEN"; mkdir -p "$GEN" "$OUT/aapt"
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$GEN" \
  -F "$OUT/aapt/resources.ap_" > "$OUT/aapt/aapt.log" 2>&1 || { cat "$OUT/aapt/aapt.log" >&2; exit 1; }
echo "aapt: $(( ${#RES_ARGS[@]} / 2 )) res dirs, R classes for $APP_PKG and $(echo "$EXTRA" | tr ':' '\n' | grep -c .) library packages"
