#!/usr/bin/env bash
# Android build steps Maven has no plugin for: puts the classes of the AAR dependencies on the class
# path, runs Debian's aapt over the app's and the AARs' resources (R.java and a resource apk) and
# writes the config Robolectric reads to find the manifest and the resources.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
packages=com.mivenex.billing:com.renvavio.wallpapers
res_args=()

mkdir -p "$target/classes/META-INF" "$target/test-classes/META-INF" "$target/generated-sources/r"
for aar in "$target"/aars/all/*.aar; do
  name="$(basename "$aar" .aar)"
  out="$target/aar/$name"
  classes="$target/classes"
  [ -f "$target/aars/main/$name.aar" ] || classes="$target/test-classes"
  if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
    rm -rf "$out" && mkdir -p "$out" && unzip -q -o "$aar" -d "$out"
    for jar in "$out/classes.jar" "$out"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*'
      # Kotlin finds top-level functions (bundleOf, scrollEvents) through these module files.
      for module in $(unzip -Z1 "$jar" 'META-INF/*.kotlin_module' 2>/dev/null || true); do
        unzip -p "$jar" "$module" > "$classes/META-INF/$name-$(basename "$module")"
      done
    done
  fi
  [ "$classes" = "$target/classes" ] || continue
  package="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)"
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    res_args+=(-S "$out/res")
    packages="$packages:$package"
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -I "$framework" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.renvavio.wallpapers
EOF
