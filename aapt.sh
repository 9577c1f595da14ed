# Run by Maven: joins the AARs in target/aar to the app. Their classes go to target/classes; their
# res/ and the app's into target/app.ap_, which Robolectric loads, the R classes to target/gen.
set -e
cd target
mkdir -p classes/com/android/tools gen
for a in aar/*.aar; do
	d=${a%.aar}
	unzip -qo $a -d $d
	unzip -qo $d/classes.jar -d classes
	pkgs=$pkgs:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
	[ -d $d/res ] && res="$res -S $d/res"
done
# Debian's aapt takes no <id>, but <item type="id">.
sed -i 's|<id name=|<item type="id" name=|' aar/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res -A ../src/main/resources/assets \
	-I /usr/share/android-framework-res/framework-res.apk -J gen -F app.ap_ --extra-packages ${pkgs#:}
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=jp.galnenor.BT1A.pj\n' \
	$PWD/app.ap_ $PWD/../src/main/AndroidManifest.xml > classes/com/android/tools/test_config.properties
