/*
 * Stand-in for the player's tool natives (libplayertools.so, not available):
 * SlicePreference's prediction is the overlap (Jaccard index) of the two strings' comma-separated
 * items; ImageDetect's test decodes the image through ImageDetect.loadImagePlatform and answers
 * the share (0-100) of pixels whose luma is at or above arg1, or -1 when the image can't be
 * decoded.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static int split(char *s, char **items, int max) {
    int n = 0;
    for (char *tok = strtok(s, ","); tok && n < max; tok = strtok(NULL, ",")) {
        while (*tok == ' ') tok++;
        if (*tok) items[n++] = tok;
    }
    return n;
}

JNIEXPORT jfloat JNICALL Java_com_lorvodex_media_playerai_SlicePreference__1predictSlicePreference(
        JNIEnv *env, jclass cls, jstring a, jstring b) {
    if (!a || !b) return 0.0f;
    const char *ca = (*env)->GetStringUTFChars(env, a, NULL);
    const char *cb = (*env)->GetStringUTFChars(env, b, NULL);
    char *sa = strdup(ca), *sb = strdup(cb);
    (*env)->ReleaseStringUTFChars(env, a, ca);
    (*env)->ReleaseStringUTFChars(env, b, cb);
    char *ia[256], *ib[256];
    int na = split(sa, ia, 256);
    int nb = split(sb, ib, 256);
    int common = 0;
    for (int i = 0; i < na; i++) {
        for (int j = 0; j < nb; j++) {
            if (strcmp(ia[i], ib[j]) == 0) { common++; break; }
        }
    }
    int uni = na + nb - common;
    free(sa);
    free(sb);
    return uni == 0 ? 0.0f : (jfloat) common / (jfloat) uni;
}

JNIEXPORT jint JNICALL Java_com_lorvodex_media_image_ImageDetect__1runImageTest(
        JNIEnv *env, jobject thiz, jstring path, jint threshold, jint unused) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID load = (*env)->GetStaticMethodID(env, cls, "loadImagePlatform", "(Ljava/lang/String;[I[I)[B");
    if (!load) return -1;
    jintArray w = (*env)->NewIntArray(env, 1), h = (*env)->NewIntArray(env, 1);
    jbyteArray pixels = (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, load, path, w, h);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return -1;
    }
    if (!pixels) return -1;
    jint width, height;
    (*env)->GetIntArrayRegion(env, w, 0, 1, &width);
    (*env)->GetIntArrayRegion(env, h, 0, 1, &height);
    long count = (long) width * height;
    if (count <= 0) return -1;
    jbyte *px = (*env)->GetByteArrayElements(env, pixels, NULL);
    long bright = 0;
    for (long i = 0; i < count; i++) {
        unsigned char r = px[i * 4], g = px[i * 4 + 1], b = px[i * 4 + 2];
        int luma = (299 * r + 587 * g + 114 * b) / 1000;
        if (luma >= threshold) bright++;
    }
    (*env)->ReleaseByteArrayElements(env, pixels, px, JNI_ABORT);
    return (jint) (bright * 100 / count);
}
