#!/bin/sh
# Makes the stand-in server's self-signed certificate and the trust store the tests use.
set -e
dir="$1"
mkdir -p "$dir"
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=adserver.example \
  -ext SAN=dns:adserver.example,dns:appcatalog.example,dns:play.google.com,dns:localhost,ip:127.0.0.1 \
  -storetype PKCS12 -keystore "$dir/server.p12" -storepass changeit -keypass changeit
keytool -exportcert -alias server -keystore "$dir/server.p12" -storepass changeit -file "$dir/server.cer"
keytool -importcert -noprompt -alias server -file "$dir/server.cer" -keystore "$dir/truststore.p12" \
  -storetype PKCS12 -storepass changeit
