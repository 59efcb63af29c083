#!/usr/bin/env bash
# Build step run by the pom in generate-sources:
#  1. unpacks each AAR that Maven resolved (target/aar-order.txt) and puts its classes.jar and
#     libs/*.jar on the class path (target/classes);
#  2. links the app's res with the AARs' res by Debian's aapt2 into target/resources.ap_, keeping the
#     numbers of the committed R.java (res/values/public.xml), and writes the libraries' R classes;
#  3. points Robolectric at the linked resources (test_config.properties).
# Usage: aapt.sh TARGET_DIR FRAMEWORK_RES_APK ANDROID_ALL_JAR
set -euo pipefail
T=$1; FW=$2; ALL=$3
ROOT=$(cd "$(dirname "$0")/.." && pwd)
MANIFEST=$ROOT/src/main/AndroidManifest.xml
RES=$ROOT/src/main/res
# Packages of the project's own modules whose R classes come from the app's res.
MODULES="com.daldero.module.user:com.melretia.onlinelibrary:me.hgj.mvvmhelper:com.zp.z_file:com.daldero.library.ad"
mkdir -p "$T/aar" "$T/classes" "$T/flat" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

IFS=':' read -ra AARS < "$T/aar-order.txt" || true
names=()
for a in "${AARS[@]}"; do
  n=$(basename "$a" .aar); d=$T/aar/$n; names+=("$n")
  [ -f "$d/.stamp" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
  done
  if [ -d "$d/res" ]; then
    # aapt2 knows no <macro>: inline each @macro/x and drop the definitions.
    python3 - "$d/res" <<'PY'
import os, re, sys
res = sys.argv[1]
files = [os.path.join(r, f) for r, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macro = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
defs = {}
for p in files:
    defs.update(dict(macro.findall(open(p, encoding='utf-8').read())))
def value(m):
    v = defs[m.group(1)]
    return re.sub(r'@macro/([\w.]+)', value, v)
for p in files:
    s = open(p, encoding='utf-8').read()
    if '<macro' in s or '@macro/' in s:
        s = re.sub(r'@macro/([\w.]+)', value, macro.sub('', s))
        open(p, 'w', encoding='utf-8').write(s)
PY
    rm -f "$T/flat/$n.zip"
    aapt2 compile --dir "$d/res" -o "$T/flat/$n.zip"
  fi
  touch "$d/.stamp"
done

# Names of API 30-35 that the libraries use and the API 29 framework-res.apk lacks, pinned to their
# real numbers in a link-time-only package.
EXT=$T/fwext/android-ext.apk
if [ ! -f "$EXT" ]; then
  mkdir -p "$T/fwext/res/values"
  javap -cp "$ALL" -constants 'android.R$attr' 'android.R$color' > "$T/fwext/api35.txt"
  aapt2 dump resources "$FW" > "$T/fwext/api29.txt"
  python3 - "$T" <<'PY'
import os, re, sys
t = sys.argv[1]
api35 = {}
kind = None
for line in open(t + '/fwext/api35.txt'):
    m = re.search(r'class android\.R\$(\w+)', line)
    if m: kind = m.group(1)
    m = re.search(r'static final int (\w+) = (-?\d+);', line)
    if m: api35[(kind, m.group(1))] = int(m.group(2))
have = set(re.findall(r'resource 0x01\w+ (\w+)/(\w+)', open(t + '/fwext/api29.txt').read()))
used = set()
for r, _, fs in os.walk(t + '/aar'):
    for f in fs:
        if f.endswith('.xml') and '/res/' in r + '/':
            s = open(os.path.join(r, f), encoding='utf-8', errors='ignore').read()
            used |= {('attr', n) for n in re.findall(r'android:(?:attr/)?(\w+)', s)}
            used |= {('color', n) for n in re.findall(r'@android:color/(\w+)', s)}
missing = sorted(k for k in used if k in api35 and k not in have)
values, public = [], []
for kind, n in missing:
    if kind == 'attr':
        values.append(f'<attr name="{n}" format="float|reference|color|dimension|integer|boolean|string"/>')
    else:
        values.append(f'<color name="{n}">#ff808080</color>')
    public.append(f'<public type="{kind}" name="{n}" id="0x{api35[(kind, n)] & 0xffffffff:08x}"/>')
open(t + '/fwext/res/values/ext.xml', 'w').write('<resources>\n' + '\n'.join(values) + '\n</resources>\n')
open(t + '/fwext/res/values/public.xml', 'w').write('<resources>\n' + '\n'.join(public) + '\n</resources>\n')
open(t + '/fwext/AndroidManifest.xml', 'w').write('<manifest package="android"/>\n')
PY
  aapt package -f -x -M "$T/fwext/AndroidManifest.xml" -S "$T/fwext/res" -F "$EXT"
fi

APK=$T/resources.ap_
if [ ! -f "$APK" ] || [ -n "$(find "$RES" "$MANIFEST" "$T/aar-order.txt" -newer "$APK" -print -quit)" ]; then
  rm -f "$T/flat/app.zip"
  aapt2 compile --dir "$RES" -o "$T/flat/app.zip"
  overlays=(); pkgs=$MODULES
  # Later overlays win: the deepest dependencies first, material after them, the app last.
  for ((i=${#names[@]}-1; i>=0; i--)); do
    n=${names[$i]}
    [ -f "$T/flat/$n.zip" ] || continue
    case "$n" in material-*) continue;; esac
    overlays+=(-R "$T/flat/$n.zip")
  done
  for n in "${names[@]}"; do case "$n" in material-*) overlays+=(-R "$T/flat/$n.zip");; esac; done
  for n in "${names[@]}"; do
    if [ -s "$T/aar/$n/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar/$n/AndroidManifest.xml" | head -1)
      pkgs="$pkgs:$p"
    fi
  done
  rm -rf "$T/aapt-r-all"; mkdir -p "$T/aapt-r-all"
  aapt2 link -o "$APK.tmp" -I "$FW" -I "$EXT" --manifest "$MANIFEST" "${overlays[@]}" \
    -R "$T/flat/app.zip" --auto-add-overlay --java "$T/aapt-r-all" --extra-packages "$pkgs" \
    --no-version-vectors
  mv "$APK.tmp" "$APK"
  # The app's R is the committed one; the libraries' and modules' R classes are generated.
  (cd "$T/aapt-r-all" && find . -name R.java ! -path './cn/ixmezo/office/R.java') | while read -r f; do
    mkdir -p "$(dirname "$T/generated-sources/r/$f")"
    cmp -s "$T/aapt-r-all/$f" "$T/generated-sources/r/$f" || cp "$T/aapt-r-all/$f" "$T/generated-sources/r/$f"
  done
fi
printf 'android_resource_apk=%s\nandroid_custom_package=cn.ixmezo.office\n' "$APK" \
  > "$T/test-classes/com/android/tools/test_config.properties"
