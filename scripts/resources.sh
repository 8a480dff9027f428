#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes (the class
# path of javac, kotlinc and Surefire), their res folders are made readable for aapt v1, and the
# app's and libraries' resources are linked into target/resources.ap_ against Debian's
# framework-res.apk. The library R classes are compiled into target/classes; the app's own R is
# the committed src/main/java/it/vellevel/rockyrad/R.java, whose ids res/values/public.xml pins.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
rm -rf "$out/aar-x" "$out/r-gen"
mkdir -p "$out/aar-x" "$out/r-gen" "$out/classes"
res=()
pkgs=()
for aar in "$out"/aar/*.aar; do
  dir="$out/aar-x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"
  done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  [ -d "$dir/res" ] || continue
  # aapt v1 knows neither <id name=...> nor attributes of API levels past its framework-res (29).
  find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i \
    -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
    -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g' \
    -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' {} +
  find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i 's/"@id\//"@+id\//g' {} +
  res+=(-S "$dir/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -F "$out/resources.ap_" -J "$out/r-gen"
rm "$out/r-gen/it/vellevel/rockyrad/R.java"
find "$out/r-gen" -name R.java -print0 | xargs -0 javac -nowarn -d "$out/classes"
