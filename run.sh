#!/usr/bin/env bash
# Starts Dirty Jumbles in MicroEmulator's phone window, with the WWWD stand-in server beside it.
#   ./run.sh               the server answers "No": password screen, Inneractive ads
#   SMIDS=101 ./run.sh     the server answers "Yes" for the JAD's SMID: own ads, full-screen ad first
# Further arguments go to MicroEmulator, e.g. --rms memory for a fresh settings store.
set -e
cd "$(dirname "$0")"
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp target/classes AdModeServer 8089 $SMIDS &
trap 'kill $!' EXIT
until (: </dev/tcp/localhost/8089) 2>/dev/null; do sleep 0.2; done
java -cp "target/classes:$(cat target/classpath.txt)" org.microemu.app.Main \
    --propertiesjad DirtyJumbles.jad "$@" MelnoVio.ApplicationMidlet
