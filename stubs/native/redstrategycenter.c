/*
 * Stand-in for libredstrategycenter.so (the player's download strategy centre, not available):
 * keeps the settings RedStrategyCenter passes in, and judges the download status from the rates
 * that updateDownloadRate reports: 0 until a rate arrives, 1 while the last speed is above zero,
 * 2 once it dropped to zero.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static float speed_factor_2k = 1.0f, speed_factor_4k = 1.0f;
static int disable_266, new_disable_repr, low_bandwidth_mode, log_level, model_score;
static int user_level = 0, user_factor = 0;
static char live_config[4096], short_config[4096], pcdn_config[4096], model_threshold[256];
static long long last_bytes, last_cost, last_speed;
static int rate_reported, network_changes;

static void copy_string(JNIEnv *env, jstring s, char *out, size_t n) {
    out[0] = 0;
    if (!s) return;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(out, n, "%s", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

#define FN(name) JNICALL Java_com_lorvodex_redstrategycenter_RedStrategyCenter_##name

JNIEXPORT void FN(_1nativeInitLog)(JNIEnv *env, jclass c) { log_level = 0; }
JNIEXPORT void FN(_1nativeNotifyNetworkTypeChanged)(JNIEnv *env, jclass c) {
    /* A new network invalidates the measured rate. */
    network_changes++;
    rate_reported = 0;
}
JNIEXPORT void FN(_1nativeSet2kSpeedFactor)(JNIEnv *env, jclass c, jfloat f) { speed_factor_2k = f; }
JNIEXPORT void FN(_1nativeSet4kSpeedFactor)(JNIEnv *env, jclass c, jfloat f) { speed_factor_4k = f; }
JNIEXPORT void FN(_1nativeSetDisable266)(JNIEnv *env, jclass c, jboolean d) { disable_266 = d; }
JNIEXPORT void FN(_1nativeSetLiveVideoConfig)(JNIEnv *env, jclass c, jstring s) { copy_string(env, s, live_config, sizeof live_config); }
JNIEXPORT void FN(_1nativeSetLogLevel)(JNIEnv *env, jclass c, jint l) { log_level = l; }
JNIEXPORT void FN(_1nativeSetModelProfileScore)(JNIEnv *env, jclass c, jint score, jstring t) {
    model_score = score;
    copy_string(env, t, model_threshold, sizeof model_threshold);
}
JNIEXPORT void FN(_1nativeSetNewDisableRepresentationLogic)(JNIEnv *env, jclass c, jboolean e) { new_disable_repr = e; }
JNIEXPORT void FN(_1nativeSetNewLowBandwidthLogic)(JNIEnv *env, jclass c, jint m) { low_bandwidth_mode = m; }
JNIEXPORT void FN(_1nativeSetPCDNConfig)(JNIEnv *env, jclass c, jstring s) { copy_string(env, s, pcdn_config, sizeof pcdn_config); }
JNIEXPORT void FN(_1nativeSetShortVideoConfig)(JNIEnv *env, jclass c, jstring s) { copy_string(env, s, short_config, sizeof short_config); }
JNIEXPORT void FN(_1nativeSetUserLevelFactor)(JNIEnv *env, jclass c, jint level, jint factor) {
    user_level = level;
    user_factor = factor;
}
JNIEXPORT void FN(_1nativeUpdateDownloadRate)(JNIEnv *env, jclass c, jlong bytes, jlong cost, jlong speed) {
    last_bytes = bytes;
    last_cost = cost;
    last_speed = speed;
    rate_reported = 1;
}
JNIEXPORT jint FN(_1nativeCheckAvaliableDowloadStatus)(JNIEnv *env, jclass c) {
    if (!rate_reported) return 0;
    return last_speed > 0 ? 1 : 2;
}
