#!/usr/bin/env bash
# Makes the backend stand-in's TLS keys (README "Stand-ins"), run by the build (app/pom.xml) as
# make-keys.sh <folder> [keytool]:
# backend.p12, the key and certificate the stand-in (java/standin/backend) shows for the app's hosts,
# and trust.p12, the trust store of the test JVM, holding only that certificate. No real key.
# A host that gets endpoints in the stand-in is added to HOSTS.
set -euo pipefail
out="$1"
HOSTS=(
  analytics.vendor.example new.vendor.example messaging.api.vendor.example www.vendorapp.example
  ixrolix.api.vendor.example emailtoemail.api.vendor.example push.vendor.example
  www.service.example spycloud.service.example rollout.service.example maps.googleapis.com
  sites.stand-in.example www.googleapis.com media.stand-in.example
)
san=$(printf 'dns:%s,' "${HOSTS[@]}")
keytool="${2:-keytool}"
mkdir -p "$out"
rm -f "$out/backend.p12" "$out/backend.crt" "$out/trust.p12"
"$keytool" -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=backend stand-in" \
  -ext "SAN=${san%,}" -keystore "$out/backend.p12" -storetype PKCS12 -storepass stand-in -keypass stand-in >/dev/null 2>&1
"$keytool" -exportcert -alias backend -keystore "$out/backend.p12" -storepass stand-in -file "$out/backend.crt" >/dev/null 2>&1
"$keytool" -importcert -noprompt -alias backend -file "$out/backend.crt" -keystore "$out/trust.p12" -storetype PKCS12 \
  -storepass stand-in >/dev/null 2>&1
