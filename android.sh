#!/usr/bin/env bash
# Run by the build (generate-sources): unpacks the AAR libraries that Maven copied to target/aars
# and target/test-aars onto the class path, and links the app's and the libraries' resources
# with Debian's aapt into the R classes and the resource table that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar-x generated-sources/r && mkdir -p aar-x classes test-classes generated-sources/r aapt
res=() pkgs=com.ixlelix.xxxvpnprivate:spencerstudios.com.bungeelib
unpack() { # $1: folder of AARs, $2: where their classes go
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
    if [ "$2" = classes ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      # aapt v1 reads neither <id name=".."/> nor a format on a redeclared android: attribute
      find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e '/name="android:/ s# format="[^"]*"##' {} +
      res+=(-S "$d/res")
      pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    fi
  done
}
unpack aars classes
unpack test-aars test-classes
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res -S ../stubs/res "${res[@]}" \
  -A ../src/main/assets -J generated-sources/r --extra-packages "$pkgs" -F aapt/resources.ap_
