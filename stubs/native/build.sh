#!/usr/bin/env bash
# Builds the JNI stand-ins into $1 with the machine's gcc; $2 is the JDK home (jni.h).
# Each library name that MediaPlayerSoLoader loads gets a file; the ones whose natives Java calls
# get their own source (and xcrash.c stands in for xCrash's libxcrash, marsxlog.c for Mars xlog's
# libmarsxlog, imagepipeline.c and native-imagetranscoder.c for Fresco's libimagepipeline and
# libnative-imagetranscoder), the rest are built from empty.c, as is libsdk, the IM SDK's library that
# the app loads at start (its calls are answered at the JNA boundary by stubs/uniffi/sdk/SdkLibrary.kt).
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
out=$1
cc() { gcc -shared -fPIC -O2 -I"$2/include" -I"$2/include/linux" -o "$out/lib$1.so" "$here/$3"; }
for lib in redpreload redstrategycenter playertools rednqe xcrash marsxlog imagepipeline native-imagetranscoder; do cc "$lib" "$2" "$lib.c"; done
for lib in c++_shared redffmpeg redbase reddownload opensource openrender opendecoder redplayer sdk; do
  cc "$lib" "$2" empty.c
done
