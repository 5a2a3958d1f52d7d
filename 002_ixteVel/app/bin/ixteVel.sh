#!/bin/sh
# Starts IxteVel on the run-time folder above this bin folder (the build's copy: 002_ixteVel/target/app).
cd "$(dirname "$0")" || exit 1
R=$(cd .. && pwd)
exec java -DrootPath="$R" -DresourcesPath="$R/Resources/" -DconfPath="$R/conf/" -DdocPath="$R/Doc/" \
  -DhsqldbPath="$R/db/" -Dlog4j.configuration="file:$R/conf/ixteVel.log4j.properties" \
  -cp "$R/lib/*:$R/../classes" ixteVel.Launcher "$@"
