/*
 * Stand-in for the network quality estimator (librednqe.so, not available). It scores the network
 * from what the app reports: the signal level (0-4) of updateCurrentNetworkSignalJni gives 25
 * points a step, each negative feedback takes 10 off, no network gives 0. Every signal update
 * hands the new result to RedNQEUtils.onNQEResult, as the real library calls back.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static int initialized, paused, have_signal, signal_level, feedbacks, samples, log_level;
static char net_type[64] = "unknown";

static int score(void) {
    if (!have_signal || strcmp(net_type, "none") == 0 || strcmp(net_type, "NONE") == 0) return 0;
    int s = signal_level * 25 - feedbacks * 10;
    return s < 0 ? 0 : (s > 100 ? 100 : s);
}

static const char *level_name(int s) {
    if (!have_signal) return "UNKNOWN";
    if (s >= 80) return "EXCELENT";
    if (s >= 60) return "GOOD";
    if (s >= 40) return "ACCEPTABLE";
    if (s > 0) return "WEAK";
    return "OFFLINE";
}

static jobject make_result(JNIEnv *env, jint time_window) {
    jclass rc = (*env)->FindClass(env, "com/lorvodex/rednqe/RedNQEUtils$NQEResult");
    jclass lc = (*env)->FindClass(env, "com/lorvodex/rednqe/RedNQEUtils$NetworkLevel");
    if (!rc || !lc) return NULL;
    jobject r = (*env)->NewObject(env, rc, (*env)->GetMethodID(env, rc, "<init>", "()V"));
    int s = score();
    jfieldID lf = (*env)->GetStaticFieldID(env, lc, level_name(s), "Lcom/lorvodex/rednqe/RedNQEUtils$NetworkLevel;");
    jobject level = (*env)->GetStaticObjectField(env, lc, lf);
    (*env)->CallVoidMethod(env, r, (*env)->GetMethodID(env, rc, "setLevel", "(Lcom/lorvodex/rednqe/RedNQEUtils$NetworkLevel;)V"), level);
    (*env)->CallVoidMethod(env, r, (*env)->GetMethodID(env, rc, "setScore", "(I)V"), s);
    (*env)->CallVoidMethod(env, r, (*env)->GetMethodID(env, rc, "setNetworkType", "(Ljava/lang/String;)V"), (*env)->NewStringUTF(env, net_type));
    (*env)->CallVoidMethod(env, r, (*env)->GetMethodID(env, rc, "setTimeWindow", "(I)V"), time_window);
    (*env)->CallVoidMethod(env, r, (*env)->GetMethodID(env, rc, "setSampleCount", "(I)V"), samples);
    return r;
}

#define FN(name) JNICALL Java_com_lorvodex_rednqe_RedNQEUtils_##name

JNIEXPORT jint FN(initNQEJni)(JNIEnv *env, jobject thiz) {
    initialized = 1;
    paused = 0;
    return 0;
}

JNIEXPORT jint FN(resumeNQEJni)(JNIEnv *env, jobject thiz) {
    if (!initialized) return -1;
    paused = 0;
    return 0;
}

JNIEXPORT jint FN(pauseNQEJni)(JNIEnv *env, jobject thiz) {
    if (!initialized) return -1;
    paused = 1;
    return 0;
}

JNIEXPORT jint FN(updateCurrentNetworkSignalJni)(JNIEnv *env, jobject thiz, jstring type, jstring sub, jint strength, jint total) {
    if (!initialized) return -1;
    const char *t = (*env)->GetStringUTFChars(env, type, NULL);
    snprintf(net_type, sizeof net_type, "%s", t);
    (*env)->ReleaseStringUTFChars(env, type, t);
    signal_level = strength < 0 ? 0 : (strength > 4 ? 4 : strength);
    have_signal = 1;
    samples++;
    if (paused) return 0;
    jobject r = make_result(env, 0);
    if (!r) return -1;
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID cb = (*env)->GetStaticMethodID(env, cls, "onNQEResult", "(Lcom/lorvodex/rednqe/RedNQEUtils$NQEResult;)V");
    (*env)->CallStaticVoidMethod(env, cls, cb, r);
    return 0;
}

JNIEXPORT jobject FN(getNQEResultInsideTimeWindowJni)(JNIEnv *env, jobject thiz, jlong window) {
    return make_result(env, (jint) window);
}

JNIEXPORT void FN(addSampleJni)(JNIEnv *env, jobject thiz, jobject tag, jobject metric) { samples++; }

JNIEXPORT void FN(negativeFeedBackJni)(JNIEnv *env, jclass cls, jobject feedback) { feedbacks++; }

JNIEXPORT jdouble FN(getRequestSuccessRateJni)(JNIEnv *env, jobject thiz, jobject dim) {
    return samples == 0 ? 0.0 : (double) samples / (double) (samples + feedbacks);
}

JNIEXPORT jint FN(getRTTJni)(JNIEnv *env, jobject thiz, jobject dim) { return -1; }

JNIEXPORT jint FN(getBandwidthJni)(JNIEnv *env, jobject thiz, jobject dim) { return -1; }

JNIEXPORT void FN(setLogLevelJni)(JNIEnv *env, jobject thiz, jint level) { log_level = level; }
