/*
 * Stand-in for the SmartAR sample API library (libsample_api.so), which ReadARActivity loads
 * after libsmartar.so. In this stand-in the JNI methods live in smartar.c; this library only has
 * to load.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
