/*
 * Stand-in for the preload cache (libredpreload.so, not available). It fetches local sources
 * only (file:// URLs and absolute paths; there is no network here): _open copies the source into
 * <cacheDir>/<key> with a <key>-map file holding "cache_file_size:<n>", the key being derived from
 * the URL as RedPreLoad.getCachedSizeByJava derives it. The bytes go to RedPreLoad.onDownloadDataCb
 * in chunks, then an event (PRELOAD_EVENT_IO_TRAFFIC with "download_size", or PRELOAD_EVENT_ERROR)
 * to RedPreLoad.onEvent. _parseHls counts an HLS playlist's segments into "hls_segment_count" and
 * reports PRELOAD_EVENT_REPORT. The cache queries read that directory.
 */
#include <jni.h>
#include <dirent.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

#define EVENT_IO_TRAFFIC 0x30001
#define EVENT_ERROR 0x30008
#define EVENT_REPORT 0x30010
#define CHUNK 65536

static char root[4096];
static int signal_level = -1, signal_dbm;

static const char *utf(JNIEnv *env, jstring s) { return s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL; }
static void unutf(JNIEnv *env, jstring s, const char *c) { if (s && c) (*env)->ReleaseStringUTFChars(env, s, c); }

/* The cache key of a URL: its path after the host, query and .mp4/.mov/.mkv cut, '/' made '_'. */
static int url_key(const char *url, char *out, size_t n) {
    const char *p = strstr(url, "://");
    if (!p || p + 3 >= url + strlen(url) - 1) return -1;
    p += 3;
    const char *path = strchr(p, '/');
    char buf[4096];
    if (!path) {
        snprintf(buf, sizeof buf, "/");
    } else {
        const char *q = strchr(path, '?');
        size_t len = q ? (size_t) (q - path - 1) : strlen(path + 1);
        if (len >= sizeof buf) len = sizeof buf - 1;
        memcpy(buf, path + 1, len);
        buf[len] = 0;
    }
    const char *cuts[] = {".mp4", ".mov", ".mkv"};
    for (int i = 0; i < 3; i++) {
        char *c = strstr(buf, cuts[i]);
        if (c) *c = 0;
    }
    for (char *c = buf; *c; c++) if (*c == '/') *c = '_';
    snprintf(out, n, "%s", buf);
    return 0;
}

static int key_of(const char *key, int from_url, char *out, size_t n) {
    if (from_url) return url_key(key, out, n);
    snprintf(out, n, "%s", key);
    return 0;
}

static void entry_path(const char *dir, const char *key, const char *suffix, char *out, size_t n) {
    size_t l = strlen(dir);
    snprintf(out, n, "%s%s%s%s", dir, (l && dir[l - 1] == '/') ? "" : "/", key, suffix);
}

static long long map_size(const char *dir, const char *key) {
    char path[8192], line[256];
    entry_path(dir, key, "-map", path, sizeof path);
    FILE *f = fopen(path, "r");
    if (!f) return -1;
    long long size = -1;
    while (fgets(line, sizeof line, f)) {
        if (strncmp(line, "cache_file_size:", 16) == 0) { size = atoll(line + 16); break; }
    }
    fclose(f);
    return size;
}

static void send_event(JNIEnv *env, jclass cls, jobject obj, int what, jstring url, jobject bundle) {
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "onEvent", "(Ljava/lang/Object;ILjava/lang/String;Landroid/os/Bundle;)V");
    (*env)->CallStaticVoidMethod(env, cls, m, obj, what, url, bundle);
}

static void put_long(JNIEnv *env, jobject bundle, const char *key, jlong v) {
    if (!bundle) return;
    jclass bc = (*env)->GetObjectClass(env, bundle);
    (*env)->CallVoidMethod(env, bundle, (*env)->GetMethodID(env, bc, "putLong", "(Ljava/lang/String;J)V"), (*env)->NewStringUTF(env, key), v);
}

static void do_open(JNIEnv *env, jobject thiz, jstring jurl, jstring jdir, jlong max_size, jobject obj, jobject bundle) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    const char *url = utf(env, jurl);
    const char *dir = utf(env, jdir);
    const char *src = url ? (strncmp(url, "file://", 7) == 0 ? url + 7 : url) : NULL;
    char key[4096], dst[8192], map[8192];
    FILE *in = NULL, *out = NULL;
    char file_url[4200];
    if (src) snprintf(file_url, sizeof file_url, "file://%s", src);
    if (src && src[0] == '/' && dir && url_key(file_url, key, sizeof key) == 0) {
        in = fopen(src, "rb");
        mkdir(dir, 0755);
        entry_path(dir, key, "", dst, sizeof dst);
        if (in) out = fopen(dst, "wb");
    }
    if (!in || !out) {
        if (in) fclose(in);
        unutf(env, jurl, url);
        unutf(env, jdir, dir);
        send_event(env, cls, obj, EVENT_ERROR, jurl, bundle);
        return;
    }
    fseek(in, 0, SEEK_END);
    long long total = ftell(in);
    fseek(in, 0, SEEK_SET);
    if (max_size > 0 && total > max_size) total = max_size;
    jmethodID data_cb = (*env)->GetStaticMethodID(env, cls, "onDownloadDataCb", "(Ljava/lang/Object;[BIII)V");
    jbyteArray chunk = (*env)->NewByteArray(env, CHUNK);
    char buf[CHUNK];
    long long off = 0;
    while (off < total) {
        size_t want = total - off < CHUNK ? (size_t) (total - off) : CHUNK;
        size_t got = fread(buf, 1, want, in);
        if (got == 0) break;
        fwrite(buf, 1, got, out);
        (*env)->SetByteArrayRegion(env, chunk, 0, (jsize) got, (jbyte *) buf);
        (*env)->CallStaticVoidMethod(env, cls, data_cb, obj, chunk, (jint) total, (jint) off, (jint) got);
        off += got;
    }
    fclose(in);
    fclose(out);
    entry_path(dir, key, "-map", map, sizeof map);
    FILE *m = fopen(map, "w");
    if (m) {
        fprintf(m, "url:%s\ncache_file_size:%lld\n", url, off);
        fclose(m);
    }
    unutf(env, jurl, url);
    unutf(env, jdir, dir);
    put_long(env, bundle, "download_size", off);
    send_event(env, cls, obj, EVENT_IO_TRAFFIC, jurl, bundle);
}

#define FN(name) JNICALL Java_com_lorvodex_media_preload_RedPreLoad_##name

static void init(JNIEnv *env, jstring dir) {
    const char *d = utf(env, dir);
    snprintf(root, sizeof root, "%s", d ? d : "");
    if (d) mkdir(d, 0755);
    unutf(env, dir, d);
}

JNIEXPORT void FN(_1init)(JNIEnv *env, jobject thiz, jstring dir, jlong a, jint b, jlong c, jint t) { init(env, dir); }
JNIEXPORT void FN(_1init_1image)(JNIEnv *env, jobject thiz, jstring dir, jlong a, jint b, jlong c, jint t) { init(env, dir); }
JNIEXPORT void FN(_1open)(JNIEnv *env, jobject thiz, jstring url, jstring dir, jlong max, jobject obj, jobject bundle) {
    do_open(env, thiz, url, dir, max, obj, bundle);
}
JNIEXPORT void FN(_1open_1image)(JNIEnv *env, jobject thiz, jstring url, jstring dir, jlong max, jobject obj, jobject bundle) {
    do_open(env, thiz, url, dir, max, obj, bundle);
}
/* Downloads finish inside _open, so there is nothing running to release or stop. */
JNIEXPORT jint FN(_1release)(JNIEnv *env, jobject thiz, jstring url, jint b, jint uid) { return 0; }
JNIEXPORT jint FN(_1release_1image)(JNIEnv *env, jobject thiz, jstring url) { return 0; }
JNIEXPORT void FN(_1stop)(JNIEnv *env, jobject thiz, jint type) {}
JNIEXPORT jboolean FN(_1isTaskExist)(JNIEnv *env, jobject thiz, jstring url, jint type) { return JNI_FALSE; }
JNIEXPORT void FN(_1clearDnsCache)(JNIEnv *env, jclass cls) {}
JNIEXPORT void FN(_1read_1dns)(JNIEnv *env, jobject thiz, jstring host, jstring ip) {}
JNIEXPORT void FN(_1preConnectCdn)(JNIEnv *env, jclass cls, jstring url) {}
JNIEXPORT void FN(_1global_1config)(JNIEnv *env, jclass cls, jstring key, jint value) {}

JNIEXPORT jlong FN(_1getCacheSize)(JNIEnv *env, jobject thiz, jstring jdir, jstring jkey, jint from_url) {
    const char *dir = utf(env, jdir), *k = utf(env, jkey);
    char key[4096], path[8192];
    struct stat st;
    jlong size = 0;
    if (dir && k && key_of(k, from_url, key, sizeof key) == 0) {
        entry_path(dir, key, "", path, sizeof path);
        if (stat(path, &st) == 0) size = st.st_size;
    }
    unutf(env, jdir, dir);
    unutf(env, jkey, k);
    return size;
}

JNIEXPORT jboolean FN(_1isFullyCached)(JNIEnv *env, jobject thiz, jstring jdir, jstring jkey, jint from_url) {
    const char *dir = utf(env, jdir), *k = utf(env, jkey);
    char key[4096], path[8192];
    struct stat st;
    jboolean full = JNI_FALSE;
    if (dir && k && key_of(k, from_url, key, sizeof key) == 0) {
        entry_path(dir, key, "", path, sizeof path);
        long long expect = map_size(dir, key);
        full = expect >= 0 && stat(path, &st) == 0 && st.st_size == expect;
    }
    unutf(env, jdir, dir);
    unutf(env, jkey, k);
    return full;
}

JNIEXPORT jstring FN(_1getCacheFilePath)(JNIEnv *env, jobject thiz, jstring jdir, jstring jkey) {
    const char *dir = utf(env, jdir), *k = utf(env, jkey);
    char path[8192];
    jstring result = NULL;
    if (dir && k) {
        entry_path(dir, k, "", path, sizeof path);
        if (access(path, F_OK) == 0) result = (*env)->NewStringUTF(env, path);
    }
    unutf(env, jdir, dir);
    unutf(env, jkey, k);
    return result;
}

JNIEXPORT jobjectArray FN(_1getAllCachedFile)(JNIEnv *env, jobject thiz, jstring jdir) {
    const char *dir = utf(env, jdir);
    jclass sc = (*env)->FindClass(env, "java/lang/String");
    DIR *d = dir ? opendir(dir) : NULL;
    char names[256][256];
    int n = 0;
    struct dirent *e;
    while (d && (e = readdir(d)) && n < 256) {
        size_t l = strlen(e->d_name);
        if (e->d_name[0] == '.' || (l > 4 && strcmp(e->d_name + l - 4, "-map") == 0)) continue;
        snprintf(names[n++], 256, "%s", e->d_name);
    }
    if (d) closedir(d);
    unutf(env, jdir, dir);
    jobjectArray arr = (*env)->NewObjectArray(env, n, sc, NULL);
    for (int i = 0; i < n; i++) (*env)->SetObjectArrayElement(env, arr, i, (*env)->NewStringUTF(env, names[i]));
    return arr;
}

JNIEXPORT jint FN(_1deleteCache)(JNIEnv *env, jobject thiz, jstring jdir, jstring jkey, jint from_url) {
    const char *dir = utf(env, jdir), *k = utf(env, jkey);
    char key[4096], path[8192];
    int rc = -1;
    if (dir && k && key_of(k, from_url, key, sizeof key) == 0) {
        entry_path(dir, key, "", path, sizeof path);
        rc = unlink(path);
        entry_path(dir, key, "-map", path, sizeof path);
        unlink(path);
    }
    unutf(env, jdir, dir);
    unutf(env, jkey, k);
    return rc == 0 ? 0 : -1;
}

JNIEXPORT jboolean FN(_1isUrlHaveCached)(JNIEnv *env, jobject thiz, jstring jurl) {
    const char *url = utf(env, jurl);
    char key[4096], path[8192];
    jboolean have = JNI_FALSE;
    if (url && root[0] && url_key(url, key, sizeof key) == 0) {
        entry_path(root, key, "", path, sizeof path);
        have = access(path, F_OK) == 0;
    }
    unutf(env, jurl, url);
    return have;
}

JNIEXPORT void FN(_1updateCurrentNetworkSignal)(JNIEnv *env, jclass cls, jstring type, jstring sub, jint level, jint dbm) {
    signal_level = level;
    signal_dbm = dbm;
}

/* {signal level, dBm} of the last update; {-1, 0} before any. */
JNIEXPORT jintArray FN(_1getNetworkQuality)(JNIEnv *env, jclass cls) {
    jint v[2] = {signal_level, signal_dbm};
    jintArray a = (*env)->NewIntArray(env, 2);
    (*env)->SetIntArrayRegion(env, a, 0, 2, v);
    return a;
}

JNIEXPORT jintArray FN(_1getNetworkQuality3)(JNIEnv *env, jclass cls) {
    jint v[3] = {signal_level, signal_dbm, signal_level < 0 ? 0 : 1};
    jintArray a = (*env)->NewIntArray(env, 3);
    (*env)->SetIntArrayRegion(env, a, 0, 3, v);
    return a;
}

JNIEXPORT void FN(_1parseHls)(JNIEnv *env, jclass cls, jstring url, jbyteArray buff, jint size, jobject obj, jobject bundle) {
    jbyte *b = (*env)->GetByteArrayElements(env, buff, NULL);
    int segments = 0, at_line_start = 1;
    for (jint i = 0; i < size; i++) {
        if (at_line_start && size - i >= 7 && memcmp(b + i, "#EXTINF", 7) == 0) segments++;
        at_line_start = b[i] == '\n';
    }
    (*env)->ReleaseByteArrayElements(env, buff, b, JNI_ABORT);
    if (bundle) {
        jclass bc = (*env)->GetObjectClass(env, bundle);
        (*env)->CallVoidMethod(env, bundle, (*env)->GetMethodID(env, bc, "putInt", "(Ljava/lang/String;I)V"), (*env)->NewStringUTF(env, "hls_segment_count"), segments);
    }
    send_event(env, cls, obj, EVENT_REPORT, url, bundle);
}
