#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build dir>/aar, puts their classes into <build dir>/classes,
# and runs aapt 1 over the app's and the libraries' resources: R classes go to
# <build dir>/generated-sources/r, compiled resources to <build dir>/resources.ap_. Also writes the
# file through which Robolectric finds them.
set -euo pipefail
framework_res="$1"
cd "$(dirname "$0")/.."
base=$(pwd)
target=$(realpath -m --relative-to="$base" "${2:-target}")
manifest=src/main/AndroidManifest.xml
app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
rm -rf "$target/aar-x" "$target/aar-res" "$target/generated-sources/r"
mkdir -p "$target/aar-x" "$target/aar-res" "$target/generated-sources/r" "$target/classes" \
  "$target/test-classes/com/android/tools"

res_args=(-S src/main/res)
# Packages whose R the code imports besides the manifest's own.
packages=(app app.brand design res xpass)
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-x/$name"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"; done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res="$target/aar-res/$name"
    cp -r "$dir/res" "$res"
    # The libraries' resources were written for aapt 2; three rewrites make aapt 1 take them.
    find "$res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
       s/(<declare-styleable.*?<\/declare-styleable>)/my $s=$1; $s =~ s{<attr format="[^"]*" name="(android:[^"]*)"}{<attr name="$1"}g; $s =~ s{<attr name="(android:[^"]*)" format="[^"]*"}{<attr name="$1"}g; $s/gse' {} +
    find "$res" -name '*.xml' -not -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res_args+=(-S "$res")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | grep -v "^$app_package\$" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$manifest" "${res_args[@]}" -I "$framework_res" \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$base/$target/resources.ap_
android_merged_manifest=$base/$manifest
android_custom_package=$app_package
PROPS
