# Packs src/main/res into target/res.apk under the ids that R.java gives them.
set -e
mkdir -p target/ids/values
awk -F'[ =;]+' 'BEGIN {print "<resources>"} /class [a-z]+ /{t=$6} / int /{n=$5; if (t == "style") gsub(/_/, ".", n)
  print "<public type=\"" t "\" name=\"" n "\" id=\"" $6 "\"/>"} END {print "</resources>"}' \
  src/main/java/com/solteria/chat/R.java > target/ids/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/ids --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F target/res.apk
