#!/usr/bin/env bash
# Called by the pom (generate-resources): builds each stand-in JNI library of stubs/native/*.c
# into target/native (the tests' java.library.path).
set -euo pipefail
target=$1; base=$2; jdk=$3
mkdir -p "$target/native"
for c in "$base"/stubs/native/*.c; do
  [ -f "$c" ] || continue
  gcc -shared -fPIC -O1 -I"$jdk/include" -I"$jdk/include/linux" "$c" -o "$target/native/lib$(basename "$c" .c).so"
done
