#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied every AAR
# dependency to target/aar/*.aar. Unpacks the AARs, runs aapt over src/main/res and every AAR's res,
# writes R for the app's own packages and the libraries' packages (one shared id table, as a merged
# app build has) and R2 (ButterKnife's constant copy) for the packages whose files import R2.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PKG=cn.drarodex.masses
OWN_PKGS="cn.drarodex.core cn.drarodex.basebusiness cn.drarodex.module_hub cn.drarodex.module_communication
 cn.drarodex.module_greenchannel cn.drarodex.module_healthbk cn.drarodex.module_logistics cn.drarodex.module_medical
 cn.drarodex.module_navigation cn.drarodex.module_old cn.drarodex.modulecontact com.example.module_hospitalization"
R2_PKGS="cn.drarodex.basebusiness cn.drarodex.module_communication cn.drarodex.module_greenchannel
 cn.drarodex.module_healthbk cn.drarodex.module_logistics cn.drarodex.module_medical cn.drarodex.module_old
 cn.drarodex.modulecontact com.example.module_hospitalization"

for tool in aapt unzip; do
  [ -n "$(command -v "$tool")" ] || { echo "missing $tool: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install -y android-framework-res" >&2; exit 1; }

# 1. unzip each AAR to target/aar/<name>/; its classes.jar (and libs/*.jar) -> target/classes
mkdir -p "$T/classes"
for aar in "$T"/aar/*.aar; do
  d="${aar%.aar}"
  rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
done

# 2. aapt: app res + every AAR's res; R.java for the app, its own packages and every AAR package
res_args=(-S src/main/res)
if [ -d src/main/assets ]; then res_args+=(-A src/main/assets); fi
pkgs=($OWN_PKGS)
for m in "$T"/aar/*/AndroidManifest.xml; do
  d=$(dirname "$m")
  [ -d "$d/res" ] || continue
  res_args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)")
done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -I "$FRAMEWORK" -M src/main/AndroidManifest.xml "${res_args[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# 3. R2: same ids, class R2, for the library-style packages
for p in $R2_PKGS; do
  dir="$T/generated-sources/r/${p//.//}"
  mkdir -p "$dir"
  sed -e "s/^package .*;/package $p;/" -e 's/public final class R {/public final class R2 {/' \
    "$T/generated-sources/r/${APP_PKG//.//}/R.java" > "$dir/R2.java"
done
