#!/usr/bin/env bash
# The start command: builds the app, then starts it from its manifest under Robolectric and runs a script
# that plays the Dart side and the user (steps: src/test/kotlin/start/Session.kt; README).
# usage: ./start.sh SCRIPT|- [OUTPUT-FOLDER]
set -euo pipefail
script=$1
[ "$script" = - ] || script=$(realpath "$script")
out=$(realpath -m "${2:-start-out}")
cd "$(dirname "$0")"
mvn -q -B install -DskipTests
mvn -q -B -pl app dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt
cp="app/target/test-classes:app/target/classes:$(cat app/target/test-classpath.txt)"
# The push ("edith") server stand-in, on this machine only; the app finds it through the edith setting.
port=${PUSH_PORT:-18766}
java -cp "$cp" pushserver.PushServer "$port" &
server=$!
trap 'kill $server 2>/dev/null' EXIT
# Robolectric reaches into java.io.FileDescriptor (decoding and closing files by descriptor; tests: the same argLine).
java --add-opens=java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=app/target/native \
  -Djdk.net.hosts.file=src/test/resources/test-hosts \
  -Dredcity.edith.url="http://127.0.0.1:$port/" -Dstart.script="$script" -Dstart.out="$out" \
  -cp "$cp" org.junit.runner.JUnitCore start.StartCommand
