#!/bin/bash
# Starts the game on the device stand-in (stubs/test/java/com/valberel/sqbbxmx/device), as a phone would run it.
# Commands come on standard input, one a line: tap X Y (screen pixels, 720 x 1280) | wait MS | back | dialog yes|no | quit
set -e
cd "$(dirname "$0")/.."
export JAVA_HOME=/usr/lib/jvm/temurin-25-jdk-amd64
# build (and write the class path) when anything changed since the last build
if [ ! -f target/cp.txt ] || [ -n "$(find pom.xml src stubs -newer target/cp.txt -print -quit)" ]; then
	mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/cp.txt </dev/null >&2
fi
exec "$JAVA_HOME/bin/java" -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
	-cp "target/test-classes:target/classes:$(cat target/cp.txt):target/monitor/classes.jar" \
	org.junit.runner.JUnitCore com.valberel.sqbbxmx.device.Start
