#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, from the project's root:
#  1. copies src/main/java to target/app-src, less the first-commit files named in build/not-in-build.txt;
#  2. unpacks the AARs that maven-dependency-plugin copied to target/aars: their jars into target/classes,
#     their resources into target/aar-res/<name>;
#  3. has Debian's aapt (version 1) write R for the app and every AAR, and the resource APK for Robolectric.
set -euo pipefail
T=target
mkdir -p $T/classes $T/aar-res $T/generated-sources/r

rm -rf $T/app-src && mkdir -p $T/app-src
(cd src/main/java && find . -type f | sed 's|^\./|src/main/java/|') \
  | grep -vxF -f <(grep -v '^#' build/not-in-build.txt | sed '/^$/d') \
  | while read -r f; do mkdir -p "$T/app-src/$(dirname "${f#src/main/java/}")"; cp "$f" "$T/app-src/${f#src/main/java/}"; done

pkgs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar); out=$T/aar-res/$name
  if [ ! -f "$out/.done" ] || [ "$aar" -nt "$out/.done" ]; then
    rm -rf "$out" && mkdir -p "$out/x"
    unzip -qo "$aar" -d "$out/x"
    for jar in "$out"/x/classes.jar "$out"/x/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' -d $T/classes 2>&1 \
        | { grep -v '^caution' || true; }
    done
    if [ -d "$out/x/res" ] && [ -n "$(ls -A "$out/x/res")" ]; then
      mv "$out/x/res" "$out/res"
      # aapt 1 reads <item type="id"> only, takes no format on android: attrs nor an @id before its @+id,
      # and its API-29 framework lacks android:lStar and the API-31 system colors, clipToOutline and
      # widget radius (its 16dp default)
      find "$out/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' -e '/<attr name="android:lStar"\s*\/>/d' -e '/@android:color\/system_/d' -e '/name="android:clipToOutline"/d' \
        -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
      find "$out/res" -name '*.xml' -exec sed -i -E -e 's/ android:lStar="[^"]*"//g' -e 's/="@id\//="@+id\//g' \
        -e 's|@android:dimen/system_app_widget_background_radius|16dp|g' {} +
    fi
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/x/AndroidManifest.xml" | head -1 > "$out/package"
    rm -rf "$out/x"; touch "$out/.done"
  fi
  [ -d "$out/res" ] && pkgs+=("$(cat "$out/package")")
done

args=()
for d in $T/aar-res/*/res; do args+=(-S "$d"); done
extra=$(IFS=:; echo "${pkgs[*]:-}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  ${extra:+--extra-packages "$extra"} -F $T/resources.ap_
# core's ColorStateListInflaterCompat reads ColorStateListItem_android_lStar, dropped above: it reads app:lStar instead
find $T/generated-sources/r -name R.java -exec sed -i -E 's/^(\s*)public static( final)? int ColorStateListItem_lStar\s*=\s*([0-9]+);/&\n\1public static\2 int ColorStateListItem_android_lStar=\3;/' {} +
