/*
 * Stand-in for Tencent Mars xlog's native library (libmarsxlog.so), the core behind
 * com.tencent.mars.xlog.Xlog (stubs/com/tencent/mars/xlog). One appender: appenderOpen gives it a
 * folder and a name prefix, and it writes a line about itself, then each line it is given at or above its
 * level, to <folder>/<prefix>_<yyyymmdd>.xlog, as plain text (Mars's own format is compressed). In async mode (0)
 * lines wait in a buffer until a flush or until the buffer is full; in sync mode (1) each goes to the
 * file at once. A file that has reached the maximum size is followed by <prefix>_<yyyymmdd>_1.xlog, _2...;
 * files of the prefix older than the maximum alive time are deleted when it is set.
 * Built by stubs/native/build.sh; the app loads it by name (System.loadLibrary("marsxlog")).
 */
#include <dirent.h>
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/time.h>
#include <time.h>

#define BUFFER_SIZE (150 * 1024)

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int is_open, min_level, mode;
static char dir[4096], prefix[256];
static long long max_size;
static char buffer[BUFFER_SIZE];
static size_t used;

/* The file that takes the next lines: today's, or the first of its followers under the maximum size. */
static void current_file(char *path, size_t n) {
    time_t now = time(NULL);
    struct tm tm;
    char day[16];
    struct stat st;
    localtime_r(&now, &tm);
    strftime(day, sizeof day, "%Y%m%d", &tm);
    for (int i = 0;; i++) {
        if (i == 0) snprintf(path, n, "%s/%s_%s.xlog", dir, prefix, day);
        else snprintf(path, n, "%s/%s_%s_%d.xlog", dir, prefix, day, i);
        if (max_size <= 0 || stat(path, &st) != 0 || st.st_size < max_size) return;
    }
}

static void flush_locked(void) {
    char path[4608];
    if (!is_open || used == 0) return;
    current_file(path, sizeof path);
    FILE *f = fopen(path, "a");
    if (!f) return;
    fwrite(buffer, 1, used, f);
    fclose(f);
    used = 0;
}

static void copy_string(JNIEnv *env, jstring s, char *to, size_t n) {
    const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    snprintf(to, n, "%s", c ? c : "");
    if (c) (*env)->ReleaseStringUTFChars(env, s, c);
}

/* One line, "[I][yyyy-mm-dd hh:mm:ss.mmm][tag] text", into the buffer. */
static void append_locked(int level, const char *tag, const char *text) {
    static const char *names = "VDIWEF";
    char line[8192], when[32];
    struct timeval tv;
    struct tm tm;
    if (!is_open) return;
    gettimeofday(&tv, NULL);
    localtime_r(&tv.tv_sec, &tm);
    strftime(when, sizeof when, "%Y-%m-%d %H:%M:%S", &tm);
    int n = snprintf(line, sizeof line, "[%c][%s.%03ld][%s] %s\n", level >= 0 && level <= 5 ? names[level] : '?',
            when, (long) (tv.tv_usec / 1000), tag, text);
    if (n >= (int) sizeof line) {
        n = sizeof line - 1;
        line[n - 1] = '\n';
    }
    if (used + n > BUFFER_SIZE) flush_locked();
    memcpy(buffer + used, line, n);
    used += n;
    if (mode == 1) flush_locked();
}

JNIEXPORT void JNICALL Java_com_tencent_mars_xlog_Xlog_appenderOpen(JNIEnv *env, jobject self, jint level,
        jint appender_mode, jstring cache_dir, jstring log_dir, jstring name_prefix, jint cache_days) {
    pthread_mutex_lock(&lock);
    flush_locked();
    copy_string(env, log_dir, dir, sizeof dir);
    copy_string(env, name_prefix, prefix, sizeof prefix);
    min_level = level;
    mode = appender_mode;
    mkdir(dir, 0700);
    is_open = 1;
    /* As Mars does, the log starts with a line about its appender. */
    char header[128];
    snprintf(header, sizeof header, "log appender mode:%d, level:%d", mode, min_level);
    append_locked(2, "xlog", header);
    pthread_mutex_unlock(&lock);
}

/* The appender's handle (1) when it was opened under this prefix, else 0. */
JNIEXPORT jlong JNICALL Java_com_tencent_mars_xlog_Xlog_getXlogInstance(JNIEnv *env, jobject self, jstring name_prefix) {
    char p[256];
    copy_string(env, name_prefix, p, sizeof p);
    pthread_mutex_lock(&lock);
    jlong handle = is_open && strcmp(p, prefix) == 0 ? 1 : 0;
    pthread_mutex_unlock(&lock);
    return handle;
}

JNIEXPORT void JNICALL Java_com_tencent_mars_xlog_Xlog_setMaxFileSize(JNIEnv *env, jobject self, jlong instance, jlong size) {
    pthread_mutex_lock(&lock);
    max_size = size;
    pthread_mutex_unlock(&lock);
}

/* Files of the prefix last written longer ago than this are deleted. */
JNIEXPORT void JNICALL Java_com_tencent_mars_xlog_Xlog_setMaxAliveTime(JNIEnv *env, jobject self, jlong instance, jlong seconds) {
    char path[4608];
    struct stat st;
    struct dirent *e;
    pthread_mutex_lock(&lock);
    DIR *d = is_open ? opendir(dir) : NULL;
    while (d && (e = readdir(d)) != NULL) {
        size_t len = strlen(e->d_name);
        if (strncmp(e->d_name, prefix, strlen(prefix)) != 0 || len < 5 || strcmp(e->d_name + len - 5, ".xlog") != 0) continue;
        snprintf(path, sizeof path, "%s/%s", dir, e->d_name);
        if (stat(path, &st) == 0 && st.st_mtime + seconds < time(NULL)) remove(path);
    }
    if (d) closedir(d);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_tencent_mars_xlog_Xlog_logWrite(JNIEnv *env, jobject self, jlong instance, jint level,
        jstring tag, jstring log) {
    char t[256];
    copy_string(env, tag, t, sizeof t);
    const char *c = log ? (*env)->GetStringUTFChars(env, log, NULL) : NULL;
    pthread_mutex_lock(&lock);
    if (level >= min_level) append_locked(level, t, c ? c : "");
    pthread_mutex_unlock(&lock);
    if (c) (*env)->ReleaseStringUTFChars(env, log, c);
}

JNIEXPORT void JNICALL Java_com_tencent_mars_xlog_Xlog_appenderFlush(JNIEnv *env, jobject self, jlong instance, jboolean sync) {
    pthread_mutex_lock(&lock);
    flush_locked();
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_tencent_mars_xlog_Xlog_appenderClose(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    flush_locked();
    is_open = 0;
    pthread_mutex_unlock(&lock);
}
