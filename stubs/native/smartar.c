/*
 * Stand-in for the SmartAR engine (libsmartar.so), which is not available here: a small JNI
 * library exporting the native methods ReadARActivity declares. There is no camera and no
 * recogniser. The engine's licence check always refuses: nativeCreate records
 * ERROR_EXPIRED_LICENSE, nativeCreateFailed reports the failure and nativeSmartInitResultCode
 * returns that code, so the screen shows its licence error and never starts recognition.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define SMART_OK 0
#define SMART_ERROR_NO_DICTIONARY (-2138308595)
#define SMART_ERROR_EXPIRED_LICENSE (-2138308591)

typedef struct {
    int init_result;
    int recog_mode;
    int dictionary_count;
    int surface_created;
    int running;
    int view_width, view_height;
    float video_scale, button_scale;
    float video_translation[3], video_rotation[3];
    int video_width, video_height;
    int button_width, button_height;
} SampleCore;

#define JNI_FN(name) Java_jp_pritedor_tour_presentation_view_activity_ReadARActivity_##name

static SampleCore *core_of(jlong address) {
    return (SampleCore *) (intptr_t) address;
}

/* The licence this stand-in holds has expired, so initialisation is always refused. */
static int smartar_check_license(void) {
    return SMART_ERROR_EXPIRED_LICENSE;
}

JNIEXPORT jlong JNICALL JNI_FN(nativeCreate)(JNIEnv *env, jobject thiz, jobject context,
        jint recogMode, jint jpegImageTxSize, jobjectArray dictPaths, jobjectArray dictNames) {
    SampleCore *core = (SampleCore *) calloc(1, sizeof(SampleCore));
    if (core == NULL) {
        return 0;
    }
    core->recog_mode = recogMode;
    core->dictionary_count = dictPaths != NULL ? (*env)->GetArrayLength(env, dictPaths) : 0;
    core->video_scale = 1.0f;
    core->button_scale = 1.0f;
    core->init_result = smartar_check_license();
    if (core->init_result == SMART_OK && core->dictionary_count == 0) {
        core->init_result = SMART_ERROR_NO_DICTIONARY;
    }
    return (jlong) (intptr_t) core;
}

JNIEXPORT jboolean JNICALL JNI_FN(nativeCreateFailed)(JNIEnv *env, jobject thiz, jlong address) {
    SampleCore *core = core_of(address);
    return (core == NULL || core->init_result != SMART_OK) ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jint JNICALL JNI_FN(nativeSmartInitResultCode)(JNIEnv *env, jobject thiz, jlong address) {
    SampleCore *core = core_of(address);
    return core == NULL ? SMART_ERROR_EXPIRED_LICENSE : core->init_result;
}

JNIEXPORT void JNICALL JNI_FN(nativeSurfaceCreated)(JNIEnv *env, jobject thiz, jlong address) {
    SampleCore *core = core_of(address);
    if (core != NULL) core->surface_created = 1;
}

JNIEXPORT void JNICALL JNI_FN(nativeSurfaceChanged)(JNIEnv *env, jobject thiz, jlong address,
        jint viewWidth, jint viewHeight) {
    SampleCore *core = core_of(address);
    if (core != NULL) {
        core->view_width = viewWidth;
        core->view_height = viewHeight;
    }
}

JNIEXPORT void JNICALL JNI_FN(nativeDestroySurface)(JNIEnv *env, jobject thiz, jlong address) {
    SampleCore *core = core_of(address);
    if (core != NULL) core->surface_created = 0;
}

JNIEXPORT void JNICALL JNI_FN(nativeResume)(JNIEnv *env, jobject thiz, jlong address, jobject dummy) {
    SampleCore *core = core_of(address);
    if (core != NULL && core->init_result == SMART_OK) core->running = 1;
}

JNIEXPORT void JNICALL JNI_FN(nativePause)(JNIEnv *env, jobject thiz, jlong address) {
    SampleCore *core = core_of(address);
    if (core != NULL) core->running = 0;
}

JNIEXPORT void JNICALL JNI_FN(nativeDestroy)(JNIEnv *env, jobject thiz, jlong address) {
    free(core_of(address));
}

JNIEXPORT void JNICALL JNI_FN(nativeSetButtonScale)(JNIEnv *env, jobject thiz, jlong address, jfloat scale) {
    SampleCore *core = core_of(address);
    if (core != NULL) core->button_scale = scale;
}

JNIEXPORT void JNICALL JNI_FN(nativeSetButtonDimension)(JNIEnv *env, jobject thiz, jlong address,
        jint width, jint height) {
    SampleCore *core = core_of(address);
    if (core != NULL) {
        core->button_width = width;
        core->button_height = height;
    }
}

JNIEXPORT void JNICALL JNI_FN(nativeSetVideoScale)(JNIEnv *env, jobject thiz, jlong address, jfloat scale) {
    SampleCore *core = core_of(address);
    if (core != NULL) core->video_scale = scale;
}

JNIEXPORT void JNICALL JNI_FN(nativeSetVideoTranslation)(JNIEnv *env, jobject thiz, jlong address,
        jfloat x, jfloat y, jfloat z) {
    SampleCore *core = core_of(address);
    if (core != NULL) {
        core->video_translation[0] = x;
        core->video_translation[1] = y;
        core->video_translation[2] = z;
    }
}

JNIEXPORT void JNICALL JNI_FN(nativeSetVideoRotation)(JNIEnv *env, jobject thiz, jlong address,
        jfloat x, jfloat y, jfloat z) {
    SampleCore *core = core_of(address);
    if (core != NULL) {
        core->video_rotation[0] = x;
        core->video_rotation[1] = y;
        core->video_rotation[2] = z;
    }
}

JNIEXPORT void JNICALL JNI_FN(nativeSetVideoDimension)(JNIEnv *env, jobject thiz, jlong address,
        jint width, jint height) {
    SampleCore *core = core_of(address);
    if (core != NULL) {
        core->video_width = width;
        core->video_height = height;
    }
}

/* No camera and no recogniser: no target is ever drawn, so the recognised name is empty. */
JNIEXPORT jstring JNICALL JNI_FN(nativeDrawFrame)(JNIEnv *env, jobject thiz, jlong address) {
    return (*env)->NewStringUTF(env, "");
}

/*
 * Corners of a centred quad in normalised device coordinates (x,y pairs), sized by the given
 * width, height and scale relative to the view. With nothing tracked, this is where the quad
 * would sit facing the camera.
 */
static jfloatArray quad(JNIEnv *env, SampleCore *core, int width, int height, float scale) {
    float v[8] = {0};
    if (core != NULL && core->view_width > 0 && core->view_height > 0 && width > 0 && height > 0) {
        float fit = (float) core->view_width / (float) width;
        float hx = scale * fit * width / core->view_width;
        float hy = scale * fit * height / core->view_height;
        float cx = core->video_translation[0];
        float cy = core->video_translation[1];
        float pts[8] = {cx - hx, cy + hy, cx - hx, cy - hy, cx + hx, cy - hy, cx + hx, cy + hy};
        memcpy(v, pts, sizeof(v));
    }
    jfloatArray result = (*env)->NewFloatArray(env, 8);
    if (result != NULL) {
        (*env)->SetFloatArrayRegion(env, result, 0, 8, v);
    }
    return result;
}

JNIEXPORT jfloatArray JNICALL JNI_FN(nativeGetVideoVertices)(JNIEnv *env, jobject thiz, jlong address) {
    SampleCore *core = core_of(address);
    return quad(env, core, core ? core->video_width : 0, core ? core->video_height : 0,
            core ? core->video_scale : 1.0f);
}

JNIEXPORT jfloatArray JNICALL JNI_FN(nativeGetButtonVertices)(JNIEnv *env, jobject thiz, jlong address) {
    SampleCore *core = core_of(address);
    return quad(env, core, core ? core->button_width : 0, core ? core->button_height : 0,
            core ? core->button_scale : 1.0f);
}

/* There is no camera to configure. */
JNIEXPORT void JNICALL JNI_FN(nativeInitializeCameraSettings)(JNIEnv *env, jobject thiz, jlong address,
        jint what, jint exposureMode, jint whiteBalanceMode, jint sceneMode, jint focusMode,
        jint currentZoom, jint maxZoom, jint currentExposure, jint minExposure) {
}
