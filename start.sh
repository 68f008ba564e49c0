#!/usr/bin/env bash
# Starts the stand-in feed server and the MIDlet in MicroEmulator's window (under xvfb-run when
# there is no display), with the JVM's proxy pointed at the stand-in.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8088}
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
cp="target/classes:target/test-classes:$(cat target/classpath.txt)"
java -cp "$cp" feed.FeedServer "$port" &
trap 'kill $!' EXIT
run=()
[ -n "${DISPLAY:-}" ] || run=(xvfb-run -a)
"${run[@]}" java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" -cp "$cp" org.microemu.app.Main \
	--propertiesjad target/classes/Sport.jad --appclassloader system com.Sport
