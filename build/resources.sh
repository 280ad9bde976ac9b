#!/usr/bin/env bash
# Android side of the Maven build (generate-sources): unpacks each AAR that Maven copied to target/aars, puts its
# classes.jar on the class path (target/classes; the test-only AARs into target/test-classes), hands its res/ to
# Debian's aapt, which makes the R classes and packs the resource apk that Robolectric loads; likewise each apklib's res/.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/aar-res $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/generated-sources/glide $T/glide-classes
res_dirs=() packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    case $name in monitor-*|espresso-idling-resource-*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    # support-compat leaves androidx.core's copies of the classes both hold (AIDL stubs, IconCompatParcelizer) as they are
    keep=-o; case $name in support-compat-*) keep=-n ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q $keep "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true
    done
    touch "$dir/.done"
  fi
  # support-compat (Fresco's Pools) brings only its classes: its res/ is androidx.core's under the old names, which aapt
  # refuses twice
  case $name in monitor-*|espresso-idling-resource-*|support-compat-*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res=$T/aar-res/$name
    if [ ! -d "$res" ]; then
      # mend the AAR's resources for aapt's older syntax
      cp -r "$dir/res" "$res"
      find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    fi
    res_dirs+=(-S "$res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# each apklib that Maven copied there (PullToRefresh) is unpacked into target/apklib: the pom compiles its src/, aapt takes its res/
for apklib in $T/aars/*.apklib; do
  dir=$T/apklib/$(basename "$apklib" .apklib)
  if [ ! -f "$dir/.done" ] || [ "$apklib" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$apklib" -d "$dir" && touch "$dir/.done"
  fi
  res_dirs+=(-S "$dir/res")
done
# R classes that the code imports beyond the AARs' own packages
packages+=(com.lxj.xpopup com.yalantis.ucrop com.handmark.pulltorefresh.library)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.minovio.health$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -A src/main/assets -I "$FRAMEWORK" \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
# the project's JNI libraries, built for this machine (surefire and the start put target/native on java.library.path)
JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p $T/native
for c in src/main/native/*.c stubs/com/example/lame/lame/*.c; do
  [ -f "$c" ] || continue
  lib=$T/native/lib$(basename "$c" .c).so
  links=; case $c in stubs/com/example/lame/lame/*) links=-lmp3lame ;; esac
  [ "$lib" -nt "$c" ] || gcc -O2 -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" -o "$lib" "$c" $links
done
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.minovio.health
android_merged_assets=$PWD/src/main/assets
PROPS
