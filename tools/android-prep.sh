#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources). Needs Debian's aapt and android-framework-res.
#   $1 = basedir, $2 = build dir, $3 = framework apk for aapt -I, $4 = highest -vNN resource folder kept
# 1. picks the sources to compile: src/main/java and stubs/, less the paths in build-excludes.txt,
#    linked into target/src (kotlinc and javac read that folder);
# 2. unzips the AARs (copied by maven-dependency-plugin) and puts their classes on the class path;
# 3. runs aapt: R.java for com.quaderel.numeractive and each library package, and resources.ap_ for Robolectric.
set -euo pipefail
shopt -s nullglob
B=$1; T=$2; FW=$3; MAX_SDK=$4
X=$T/aars/x
mkdir -p "$X" "$T/classes" "$T/test-classes"

# --- 1. sources ------------------------------------------------------------------------------
SRC=$T/src
rm -rf "$SRC"; mkdir -p "$SRC"
export LC_ALL=C
excl=$(mktemp)
{ grep -v '^\s*#' "$B/build-excludes.txt" || true; } | sed '/^\s*$/d' | sort -u > "$excl"
( cd "$B" && find src/main/java $([ -d stubs ] && echo stubs) -type f \( -name '*.kt' -o -name '*.java' \) | sort ) \
  | comm -23 - "$excl" | while read -r f; do
      mkdir -p "$SRC/$(dirname "$f")"; ln -s "$B/$f" "$SRC/$f"
    done
rm -f "$excl"

# --- 2. AARs ---------------------------------------------------------------------------------
NEW=(); SCOPES=()
explode() { # $1 aar, $2 scope
  local d=$X/$(basename "$1" .aar)
  if [ ! -f "$d/.done" ] || [ "$1" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$1" -d "$d"; NEW+=("$d"); SCOPES+=("$2")
  fi
}
for a in "$T"/aars/main/*.aar; do explode "$a" main; done
for a in "$T"/aars/test/*.aar; do [ -f "$T/aars/main/$(basename "$a")" ] || explode "$a" test; done
# old AARs that name android.support classes: renamed to AndroidX (ASM copied to $T/tools by Maven)
if [ ${#NEW[@]} -gt 0 ]; then
  java -cp "$T/tools/*" "$B/tools/Jetify.java" $(for d in "${NEW[@]}"; do echo "$d/classes.jar"; done)
  for i in "${!NEW[@]}"; do echo "${SCOPES[$i]}" > "${NEW[$i]}/.done"; done
fi
stamp=$T/aars/.classes-stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$X" -name .done -newer "$stamp")" ] || [ ! -d "$T/classes/androidx" ] || [ ! -d "$T/aars/classes/androidx" ]; then
  for d in "$X"/*/; do
    out=$T/classes; [ "$(cat "$d/.done")" = test ] && out=$T/test-classes
    for j in "$d"classes.jar "$d"libs/*.jar; do
      unzip -q -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' >/dev/null 2>&1
      # kotlinc fails on nested supertypes (ActivityCompat$...) of classes that lie in its own
      # output folder: it reads the main AARs' classes from this copy, put ahead on its class path
      [ "$out" = "$T/classes" ] && unzip -q -o "$j" -d "$T/aars/classes" -x 'META-INF/*' >/dev/null 2>&1
      # with the Kotlin module files, kotlinc finds the libraries' top-level functions (textChanges)
      [ "$out" = "$T/classes" ] && unzip -q -o "$j" 'META-INF/*.kotlin_module' -d "$T/aars/classes" >/dev/null 2>&1 || true
    done
  done
  touch "$stamp"
fi

# --- 3. resources ----------------------------------------------------------------------------
R=$T/aars/res
LIBS=()
for d in "$X"/*/; do [ "$(cat "$d/.done")" = main ] && [ -d "${d}res" ] && LIBS+=("${d%/}"); done
if [ ! -f "$R/.done" ] || [ -n "$(find "$X" -name .done -newer "$R/.done")" ]; then
  rm -rf "$R"; java -DmaxSdk="$MAX_SDK" -Doff=macro,pctdimen,fwdid,vNN "$B/tools/AarRes.java" "$R" "${LIBS[@]}" 2>/dev/null
  touch "$R/.done"
fi
RES=(-S "$B/src/main/res")
for d in "${LIBS[@]}"; do [ -d "$R/$(basename "$d")" ] && RES+=(-S "$R/$(basename "$d")"); done
GEN=$T/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN" "$T/aapt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" \
  -I "$FW" -J "$GEN" --output-text-symbols "$T/aapt" -F "$T/resources.ap_"
java "$B/tools/AarRes.java" --r "$T/aapt/R.txt" "$GEN" "${LIBS[@]}"
