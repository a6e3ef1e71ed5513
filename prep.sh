# Unpacks the androidx jars and AARs that target/lib holds into the class path and packages the
# resources with Debian's aapt into target/app.apk, with the R classes the AARs use.
set -e
cd target
mkdir -p aar gen
for f in lib/*.aar; do unzip -qo $f -d aar/$(basename $f .aar); done
for f in lib/*.jar aar/*/classes.jar aar/*/libs/*.jar; do
  case $f in *coroutines-test*) unzip -qn $f -d test-classes;; *) unzip -qn $f -d classes;; esac
done
sed -i 's/<id name=\("[^"]*"\)\/>/<item type="id" name=\1\/>/; /lStar/d' aar/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res \
  $(for d in aar/*/res; do echo -S $d; done) -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | paste -sd:) \
  -J gen -F app.apk
rm gen/com/jalvovex/habitpulse/R.java
javac -d classes $(find gen -name R.java)
