/*
 * Stand-in for the SmartAR engine (libsmartar.so), which is not available here: a small JNI
 * library exporting every native method ReadARActivity declares, so that they all link. There is
 * no camera and no recogniser. The engine's licence check always refuses: nativeCreateFailed
 * reports the failure and nativeSmartInitResultCode returns ERROR_EXPIRED_LICENSE, so the screen
 * shows its licence error and never starts recognition. After a refused start the activity calls
 * none of the other methods (setters, surface, resume/pause, drawing, destroy), so they keep no
 * state and do nothing; those with a result return null.
 */
#include <jni.h>
#include <stddef.h>

#define SMART_ERROR_EXPIRED_LICENSE (-2138308591)

#define JNI_FN(name) Java_jp_pritedor_tour_presentation_view_activity_ReadARActivity_##name

/* No core is allocated: the handle is a non-zero token that nothing dereferences. */
JNIEXPORT jlong JNICALL JNI_FN(nativeCreate)(JNIEnv *env, jobject thiz, jobject context,
        jint recogMode, jint jpegImageTxSize, jobjectArray dictPaths, jobjectArray dictNames) {
    return 1;
}

/* The licence this stand-in holds has expired, so initialisation is always refused. */
JNIEXPORT jboolean JNICALL JNI_FN(nativeCreateFailed)(JNIEnv *env, jobject thiz, jlong address) {
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL JNI_FN(nativeSmartInitResultCode)(JNIEnv *env, jobject thiz, jlong address) {
    return SMART_ERROR_EXPIRED_LICENSE;
}

/* Not called after a refused start. */

JNIEXPORT void JNICALL JNI_FN(nativeSurfaceCreated)(JNIEnv *env, jobject thiz, jlong address) {
}

JNIEXPORT void JNICALL JNI_FN(nativeSurfaceChanged)(JNIEnv *env, jobject thiz, jlong address,
        jint viewWidth, jint viewHeight) {
}

JNIEXPORT void JNICALL JNI_FN(nativeDestroySurface)(JNIEnv *env, jobject thiz, jlong address) {
}

JNIEXPORT void JNICALL JNI_FN(nativeResume)(JNIEnv *env, jobject thiz, jlong address, jobject dummy) {
}

JNIEXPORT void JNICALL JNI_FN(nativePause)(JNIEnv *env, jobject thiz, jlong address) {
}

JNIEXPORT void JNICALL JNI_FN(nativeDestroy)(JNIEnv *env, jobject thiz, jlong address) {
}

JNIEXPORT void JNICALL JNI_FN(nativeSetButtonScale)(JNIEnv *env, jobject thiz, jlong address, jfloat scale) {
}

JNIEXPORT void JNICALL JNI_FN(nativeSetButtonDimension)(JNIEnv *env, jobject thiz, jlong address,
        jint width, jint height) {
}

JNIEXPORT void JNICALL JNI_FN(nativeSetVideoScale)(JNIEnv *env, jobject thiz, jlong address, jfloat scale) {
}

JNIEXPORT void JNICALL JNI_FN(nativeSetVideoTranslation)(JNIEnv *env, jobject thiz, jlong address,
        jfloat x, jfloat y, jfloat z) {
}

JNIEXPORT void JNICALL JNI_FN(nativeSetVideoRotation)(JNIEnv *env, jobject thiz, jlong address,
        jfloat x, jfloat y, jfloat z) {
}

JNIEXPORT void JNICALL JNI_FN(nativeSetVideoDimension)(JNIEnv *env, jobject thiz, jlong address,
        jint width, jint height) {
}

JNIEXPORT jstring JNICALL JNI_FN(nativeDrawFrame)(JNIEnv *env, jobject thiz, jlong address) {
    return NULL;
}

JNIEXPORT jfloatArray JNICALL JNI_FN(nativeGetVideoVertices)(JNIEnv *env, jobject thiz, jlong address) {
    return NULL;
}

JNIEXPORT jfloatArray JNICALL JNI_FN(nativeGetButtonVertices)(JNIEnv *env, jobject thiz, jlong address) {
    return NULL;
}

JNIEXPORT void JNICALL JNI_FN(nativeInitializeCameraSettings)(JNIEnv *env, jobject thiz, jlong address,
        jint what, jint exposureMode, jint whiteBalanceMode, jint sceneMode, jint focusMode,
        jint currentZoom, jint maxZoom, jint currentExposure, jint minExposure) {
}
