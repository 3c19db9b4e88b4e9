#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars (classes onto the class path, res/ for aapt2),
# then links src/main/res with them by Debian's aapt2 and generates the R classes.
# The first commit's R.java files keep their numbers through --stable-ids; they are not generated.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
target="${1:-$base/target}"
framework=/usr/share/android-framework-res/framework-res.apk
work="$target/aar"
gen="$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$target/res-zips"
rm -rf "$gen" && mkdir -p "$gen"

packages=()
links=()
for aar in "$target"/aars/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$work/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" 'classes.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    if [ -f "$dir/classes.jar" ]; then
      unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$target/classes"
    fi
  fi
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  if [ -d "$dir/res" ]; then
    zip="$target/res-zips/$name.zip"
    [ -f "$zip" ] || aapt2 compile --dir "$dir/res" -o "$zip"
    links+=(-R "$zip")
    packages+=("$pkg")
  fi
done

# The app's own resources, compiled last so that they override the libraries'.
rm -f "$target/res-zips/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$target/res-zips/app.zip"
links+=(-R "$target/res-zips/app.zip")
packages+=(com.netease.yunxin.kit.teamkit.ui com.netease.yunxin.nertc.ui)

# Stable ids from the first commit's R classes (type/name = 0x7f......).
python3 - "$base/src/main/java" > "$target/stable-ids.txt" <<'PY'
import glob, re, sys
seen = {}
root = sys.argv[1]
files = glob.glob(root + '/**/R.java', recursive=True) + glob.glob(root + '/**/R$*.java', recursive=True)
for f in files:
    kind = None
    m = re.search(r'R\$(\w+)\.java$', f)
    if m:
        kind = m.group(1)
    for line in open(f, encoding='utf-8'):
        c = re.search(r'class (\w+) \{', line)
        if c and c.group(1) != 'R':
            kind = c.group(1)
        v = re.search(r'public static int (\w+) = (0x[0-9a-fA-F]+|\d+);', line)
        if v and kind != 'styleable':
            seen['%s/%s' % (kind, v.group(1))] = int(v.group(2), 0)
for key in sorted(seen):
    print('com.netease.yunxin.app.im:%s = 0x%08x' % (key, seen[key]))
PY

extra="$(IFS=:; echo "${packages[*]}")"
aapt2 link --auto-add-overlay --no-version-vectors \
  -I "$framework" \
  --manifest "$base/src/main/AndroidManifest.xml" \
  --stable-ids "$target/stable-ids.txt" \
  "${links[@]}" \
  --java "$gen" \
  --extra-packages "$extra" \
  -o "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.netease.yunxin.app.im
PROPS
