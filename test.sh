#!/usr/bin/env bash
# Builds the three apps and runs their tests. Installs Debian's aapt and framework resources first
# when they are missing (the build links resources with them).
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -q
  apt-get install -y -q aapt android-framework-res
fi
mvn -B -ntp verify "$@"
