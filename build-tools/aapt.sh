#!/bin/bash
# Compile the app's resources together with those of its AARs with Debian's aapt (v1).
# Writes: target/generated-sources/r/<pkg>/R.java for the app package and every library package,
#         target/android/AndroidManifest.xml (merged: app + AARs, see MergeManifest.java),
#         target/android/resources.ap_ (compiled manifest + resources.arsc + res/),
#         target/test-classes/com/android/tools/test_config.properties (read by Robolectric).
# usage: aapt.sh SRC_ROOT TARGET_DIR AAR_DIR [TEST_AAR_DIR]   (SRC_ROOT holds src/main/res and src/main/AndroidManifest.xml)
set -euo pipefail
APP=$1; TARGET=$2; AARS=$3; TEST_AARS=${4:-}
FW=/usr/share/android-framework-res/framework-res.apk   # Debian package android-framework-res (API 29)
MANIFEST=$APP/src/main/AndroidManifest.xml
GEN=$TARGET/generated-sources/r
OUTDIR=$TARGET/android
AP=$OUTDIR/resources.ap_
CFG=$TARGET/test-classes/com/android/tools/test_config.properties
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

# Up to date? (nothing in res/, the manifest, the AARs or build-tools/ is newer than the apk)
if [ -f "$AP" ] && [ -f "$CFG" ] && [ -d "$GEN" ] && \
   [ -z "$(find "$APP/src/main/res" "$MANIFEST" "$AARS" ${TEST_AARS:+"$TEST_AARS"} "$(dirname "$0")" -newer "$AP" -print -quit 2>/dev/null)" ]; then
  echo "aapt: up to date"; exit 0
fi
rm -rf "$GEN" "$OUTDIR"; mkdir -p "$GEN" "$OUTDIR" "$(dirname "$CFG")"

# aapt v1 knows no res/navigation: stage the app's res with navigation/* moved to xml/ and
# @navigation/ references rewritten to @xml/ (code uses R.xml.<graph>; NavInflater reads any XML resource).
STAGED=$OUTDIR/res
cp -r "$APP/src/main/res" "$STAGED"
NAVS=""; [ -d "$STAGED/navigation" ] && NAVS=$(ls "$STAGED/navigation" | sed "s/\.xml$//")
if [ -d "$STAGED/navigation" ]; then
  mkdir -p "$STAGED/xml"; mv "$STAGED"/navigation/* "$STAGED/xml/"; rmdir "$STAGED/navigation"
  grep -rl '@navigation/' "$STAGED" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
java -Dmissing.attrs="$(tr '\n' , < "$(dirname "$0")/missing-framework-attrs.txt")" "$(dirname "$0")/ResFix.java" "$STAGED"
res_args=(-S "$STAGED")
rtxt=(); manifests=()
for d in "$AARS"/*/ ${TEST_AARS:+"$TEST_AARS"/*/}; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  [ -s "$d/R.txt" ] && [ -n "$pkg" ] && rtxt+=("$pkg=$d/R.txt")
  manifests+=("$d/AndroidManifest.xml")
done
# merged manifest: app + all main and test AARs (tests need e.g. ui-test-manifest's ComponentActivity)
java "$(dirname "$0")/MergeManifest.java" "$OUTDIR/AndroidManifest.xml" "$MANIFEST" "${manifests[@]}"

set -x
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$OUTDIR/AndroidManifest.xml" -I "$FW" "${res_args[@]}" \
  --min-sdk-version 24 --target-sdk-version 34 \
  -m -J "$GEN" --output-text-symbols "$OUTDIR" \
  -F "$AP"
set +x
# the code names its graphs R.navigation.<name>: give the app's R that class, with the ids of the staged xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
if [ -n "$NAVS" ]; then
  R_JAVA=$GEN/${APP_PKG//.//}/R.java
  { echo "    public static final class navigation {"
    for n in $NAVS; do echo "        public static final int $n = $APP_PKG.R.xml.$n;"; done
    echo "    }"; echo "}"; } > "$OUTDIR/nav.txt"
  sed -i '$ d' "$R_JAVA" && cat "$OUTDIR/nav.txt" >> "$R_JAVA"
fi
# R classes of the libraries: only their own symbols (from each AAR's R.txt), with the app's ids
java "$(dirname "$0")/RGen.java" "$OUTDIR/R.txt" "$GEN" "${rtxt[@]}"

cat > "$CFG" <<EOC
android_merged_manifest=$OUTDIR/AndroidManifest.xml
android_resource_apk=$AP
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
EOC
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $(stat -c %s "$AP") bytes of resources"
