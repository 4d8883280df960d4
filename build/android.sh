#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml). Unpacks each AAR that copy-dependencies left in
# target/aars, puts its classes into target/classes (Robolectric's androidx.test ones into
# target/test-classes), links the app's and the AARs' resources with Debian's aapt into R.java and
# target/app.ap_, and points Robolectric at that file.
set -euo pipefail
t=target
rm -rf $t/aar && mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/ids/values
res=(-S src/main/res -S $t/ids)
pkgs=()
for f in $t/aars/*.aar; do
  n=$(basename "$f" .aar)
  d=$t/aar/$n
  unzip -qo "$f" -d "$d"
  case $n in monitor-*|espresso-*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# What aapt 1 refuses in these libraries: <id name=…/> tags, format= on android: attributes, and
# ids used as @id/… before any @+id/… declares them.
find $t/aar -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name=("[^"]*") */>#<item type="id" name=\1/>#g' \
  -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
grep -rhoE '"@id/[A-Za-z0-9_]+"' $t/aar/*/res/layout* | sort -u | sed -E 's#"@id/(.*)"#<item type="id" name="\1"/>#' \
  | { echo '<resources>'; cat; echo '</resources>'; } > $t/ids/values/ids.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $t/generated-sources/r -F $t/app.ap_
echo "android_resource_apk=$PWD/$t/app.ap_" > $t/test-classes/com/android/tools/test_config.properties
