#!/bin/sh
# Unpack AARs, compile all resources (app + AARs) with aapt v1, put AAR classes on the class path.
set -e
B=$PWD; T=target; A=$T/aar; FW=/usr/share/android-framework-res/framework-res.apk
for f in $A/*/*.aar; do d=${f%.aar}; rm -rf $d; mkdir -p $d; (cd $d && jar xf $B/$f); done
# androidx.core declares <attr name="android:lStar"/> (API 31), unknown to the API-29 framework-res.apk:
# a local float attr "android_lStar" keeps the same R field R.styleable.ColorStateListItem_android_lStar
grep -rl --include='*.xml' 'android:lStar' $A | xargs -r sed -i 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#'
# aapt v1 does not know the <id name=".."/> shorthand: use <item type="id" .../>
grep -rl --include='*.xml' '<id ' $A | xargs -r sed -i 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g'
RES=""; PKGS=""
for d in $A/*/*/; do
  [ -n "$(ls $d/res 2>/dev/null)" ] && RES="$RES -S $d/res"
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools $T/assets
# latobold's font: a copy of Debian's fonts-lato Lato-Bold.ttf
cp /usr/share/fonts/truetype/lato/Lato-Bold.ttf $T/assets/
aapt package -f -m --auto-add-overlay -0 ttf -M src/main/AndroidManifest.xml -S src/main/res $RES -A $T/assets \
  -I $FW --extra-packages "${PKGS#:}" -J $T/generated-sources/r -F $T/resources.ap_
for j in $A/compile/*/classes.jar $A/compile/*/libs/*.jar $A/runtime/*/classes.jar; do [ -f $j ] && (cd $T/classes && jar xf $B/$j); done
for j in $A/test/*/classes.jar; do [ -f $j ] && (cd $T/test-classes && jar xf $B/$j); done
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$B/$T/resources.ap_
P
