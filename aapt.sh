#!/bin/sh
# Run by Maven: unpacks the AARs, links all resources with aapt2 and writes the R classes.
set -e
T=target
R=$T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes $R $T/test-classes/com/android/tools
libs=
for a in $(tr ':' ' ' < $T/aars-test.txt); do
  d=$T/aar/$(basename $a .aar)
  out=$T/classes
  case $a in */androidx/test/*) out=$T/test-classes;; esac
  if [ ! -d $d ]; then
    unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qqo $j -d $out -x 'META-INF/*'; done
    [ -d $d/res ] && aapt2 compile --dir $d/res -o $d/res.zip
  fi
  [ -f $d/res.zip ] && libs="$libs -R $d/res.zip"
done
aapt2 compile --dir src/main/res -o $T/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay $libs -R $T/app.zip --custom-package com.zenvifen.shop \
  --java $R --output-text-symbols $T/R.txt -o $T/resources.apk
# Each library's own R, with the ids of the linked app.
for d in $T/aar/*; do
  [ -s $d/R.txt ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  mkdir -p $R/$(echo $p | tr . /)
  awk -v P=$p 'NR==FNR { k = $2 " " $3; $1 = $2 = $3 = ""; v[k] = substr($0, 4); next }
    ($2 " " $3) in v { t[$2] = t[$2] "public static " $1 " " $3 " = " v[$2 " " $3] ";\n" }
    END { print "package " P ";\npublic final class R {"; for (x in t) print "public static final class " x " {\n" t[x] "}"; print "}" }' \
    $T/R.txt $d/R.txt > $R/$(echo $p | tr . /)/R.java
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.zenvifen.shop\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.apk" > $T/test-classes/com/android/tools/test_config.properties
