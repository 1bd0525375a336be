#!/usr/bin/env bash
# Unpacks every AAR that the build copied into target/aar and puts their classes on the class paths (their
# classes.jar and libs/*.jar into target/classes; androidx.test's monitor, a test library, into
# target/test-classes). Then makes R.java for the app, for the in-tree packages that import an R and for every unpacked AAR, with
# Debian's aapt v1; the resources.ap_ that Robolectric loads; and the test_config.properties naming it.
# Run by the build (exec-maven-plugin, generate-sources) after the AARs are unpacked into target/aar.
set -euo pipefail
base=$(cd "$1" && pwd)
target=$base/target
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  classes=$target/classes
  case $dir in */monitor-*) classes=$target/test-classes ;; esac
  [ "$dir/.on-class-path" -nt "$aar" ] && continue
  rm -rf "$dir" && mkdir -p "$dir" "$classes" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$classes"
  done
  touch "$dir/.on-class-path"
done
packages=(com.fenlaria.sport.sdk com.pelririx.base im.dino.dbinspector)
res_args=()
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] || continue
  # aapt v1 knows <item type="id" name="x"/> but not the newer <id name="x"/>
  { grep -rlZ '<id name=' "$dir/res" || true; } | xargs -0 -r sed -i 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g'
  res_args+=(-S "$dir/res")
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  case $package in
    # their R.java files are in the tree and keep their numeric ids
    androidx.cardview|androidx.lifecycle.ktx) ;;
    *) packages+=("$package") ;;
  esac
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  "${assets[@]}" --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I "$framework" -F "$target/resources.ap_"
config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.fenlaria.sport
PROPS
