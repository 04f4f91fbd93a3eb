/*
 * Stand-in for the native side of XyLog (libxylog.so), which isn't available: init opens
 * <dir>/xylog.log, and each entry at or above the init level is appended to it as one line.
 * Built by the app module's build with the machine's gcc; tests and the start command find it
 * on java.library.path.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static FILE *out;
static int min_level;

static void open_log(JNIEnv *env, jstring dir, jint level) {
    const char *d = (*env)->GetStringUTFChars(env, dir, NULL);
    char path[4096];
    snprintf(path, sizeof path, "%s/xylog.log", d);
    (*env)->ReleaseStringUTFChars(env, dir, d);
    if (out) fclose(out);
    out = fopen(path, "a");
    min_level = level;
}

JNIEXPORT void JNICALL Java_com_lorvodex_xhs_xylog_XyLog_nativeInit(
        JNIEnv *env, jclass cls, jstring dir, jlong max_size, jboolean compress, jint level) {
    open_log(env, dir, level);
}

JNIEXPORT void JNICALL Java_com_lorvodex_xhs_xylog_XyLog_nativeInitV2(
        JNIEnv *env, jclass cls, jstring dir, jlong max_file_size, jlong max_buffer_size, jlong max_age,
        jboolean compress, jint level, jint write_level, jboolean write_async, jint async_level) {
    open_log(env, dir, level);
}

JNIEXPORT void JNICALL Java_com_lorvodex_xhs_xylog_XyLog_nativeLog(
        JNIEnv *env, jclass cls, jstring pname, jstring tid, jstring tname, jint level,
        jstring business, jstring tag, jstring content) {
    static const char *names = "VDIWE";
    if (!out || level < min_level) return;
    jstring parts[] = {pname, tid, tname, business, tag, content};
    const char *s[6];
    for (int i = 0; i < 6; i++) s[i] = (*env)->GetStringUTFChars(env, parts[i], NULL);
    fprintf(out, "%c [%s:%s:%s] %s-%s: %s\n", level >= 0 && level <= 4 ? names[level] : '?',
            s[0], s[1], s[2], s[3], s[4], s[5]);
    fflush(out);
    for (int i = 0; i < 6; i++) (*env)->ReleaseStringUTFChars(env, parts[i], s[i]);
}
