#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after dependency:list
# wrote target/aar/deps.txt. It
#  1. unpacks each AAR dependency: classes.jar (+ libs/*.jar) into target/classes
#     (compile/runtime scope) or target/test-classes (test scope);
#  2. runs Debian's aapt (API 29 framework) over the app's res and every AAR's res:
#     R.java for the app package and for each library package -> target/generated-sources/r,
#     compiled resources (manifest + resources.arsc + res/) -> target/app-resources.ap_ (for Robolectric);
#  3. links src/main/java into target/staged-src (src/test/java into target/staged-test), less the paths
#     that the pom keeps out of the build ($3).
set -euo pipefail
BASE=${1:-.}
cd "$BASE"
T=${2:-target}
OUT=${3:-}

rm -rf $T/staged-src $T/staged-test && mkdir -p $T/staged-src $T/staged-test && cp -rs "$PWD/src/main/java/." $T/staged-src/
[ -d src/test/java ] && cp -rs "$PWD/src/test/java/." $T/staged-test/
# a test named after a class that is kept out (e.g. FooTest beside Foo) stays out with it
for p in $OUT; do rm -rf $T/staged-src/$p* $T/staged-test/$p*; done
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "aar-aapt.sh: needs Debian's aapt and $FRAMEWORK (apt-get install aapt android-framework-res)" >&2; exit 1; }

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
rm -rf $T/aar/x $T/generated-sources/r
mkdir -p $T/aar/x $T/classes $T/test-classes $T/generated-sources/r

res_args=() pkgs=()
# dependency:list lines: "   group:artifact:aar[:classifier]:version:scope:/abs/path.aar"
while read -r g a scope path; do
  d=$T/aar/x/$g.$a
  mkdir -p "$d"
  unzip -q -o "$path" -d "$d"
  case $scope in test) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do   # (jni/ and assets/ of AARs are ignored)
    [ -f "$j" ] && unzip -q -o "$j" -d "$out"
  done
  has_res=$(find "$d/res" -type f -print -quit 2>/dev/null || true)
  if [ -n "$has_res" ]; then
    res_args+=(-S "$d/res")
    # aapt v1 syntax fixes for newer AARs: <id name=".."/> -> <item type="id" name=".."/>;
    # no format="" on android: attrs re-declared inside <declare-styleable>
    find "$d/res" -path '*/values*/*.xml' -exec perl -0pi -e '
      s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
      s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;' {} +
    # aapt v1 rejects forward @id/ references (aapt2 accepts them): turn them into @+id/
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
  fi
  # a library whose R.txt is not empty has code that reads its own R class: generate one (all resources)
  if [ -s "$d/R.txt" ] || [ -n "$has_res" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
  fi
done < <(grep ':aar:' $T/aar/deps.txt | sed 's/ -- .*//' | awk -F: '{gsub(/ /,"",$1); print $1, $2, $(NF-1), $NF}')

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J $T/generated-sources/r ${extra:+--extra-packages "$extra"} \
  -F $T/app-resources.ap_
echo "aar-aapt.sh: R for $APP_PKG + $(echo "$extra" | tr ':' '\n' | grep -c .) library packages, $(( ${#res_args[@]} / 2 )) library res dirs"
