#!/usr/bin/env bash
# Builds the SDK, starts the API stand-in on a free port, runs the example against it, stops it.
set -euo pipefail
cd "$(dirname "$0")/.."
build=$(mvn -B -q -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt 2>&1) \
    || { echo "$build"; exit 1; }
PORT=$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
python3 stubs/valtevio_api.py "$PORT" &
STUB=$!
trap 'kill $STUB' EXIT
until (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null; do kill -0 "$STUB"; sleep 0.1; done
java -Dvaltevio.baseUrl="http://127.0.0.1:$PORT" -cp "target/classes:$(cat target/classpath.txt)" \
    example/PaymentsExample.java
