#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks each AAR once under target/aars, puts its classes on
# the class path (target/classes, or target/test-classes for test-only AARs) and makes R and
# target/resources.ap_ with Debian's aapt from the app's res, assets and the AARs' res.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/aars" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
runtime=$(tr ':' '\n' < "$t/aars-runtime.txt")
res=()
pkgs=()
for aar in $(tr ':' '\n' < "$t/aars-test.txt"); do
    dir="$t/aars/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        if [ -d "$dir/res" ]; then
            # aapt v1 reads neither <id name> in values nor a format on a redefined android: attr,
            # nor an @id/ that a layout names before its @+id/.
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
                -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
            ids=$(grep -rhoE '"@id/[A-Za-z0-9_]+"' "$dir/res" --include='*.xml' | tr -d '"' | sed 's#@id/##' | sort -u || true)
            if [ -n "$ids" ]; then
                mkdir -p "$dir/res/values"
                { echo '<resources>'; for id in $ids; do echo "<item type=\"id\" name=\"$id\"/>"; done; echo '</resources>'; } > "$dir/res/values/aapt_ids.xml"
            fi
        fi
    fi
    out="$t/test-classes"
    if grep -qxF "$aar" <<< "$runtime"; then
        out="$t/classes"
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res+=(-S "$dir/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 30 \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
