/*
 * Stand-in for xCrash's native library (libxcrash.so), which isn't available for this machine:
 * init keeps the device and app facts and the log folder; the test crash writes a native
 * tombstone (header, the calling thread's line, signal line, as xCrash's parser reads them) into
 * that folder as xCrash names it and hands it to NativeHandler.crashCallback with that thread's
 * name (for its Java stack), as the native handler does after a crash. The process is not
 * killed afterwards, so the callbacks can be seen working. Built by the app module's build with
 * the machine's gcc; tests and the start command find it on java.library.path.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <time.h>
#include <unistd.h>
#include <sys/syscall.h>
#include <sys/time.h>

static char facts[8][512];   /* API level, OS version, ABI list, manufacturer, brand, model, fingerprint, app id */
static char app_version[256];
static char log_dir[2048];
static long long start_us;

static void keep(JNIEnv *env, jstring s, char *to, size_t size) {
    const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    snprintf(to, size, "%s", c ? c : "");
    if (c) (*env)->ReleaseStringUTFChars(env, s, c);
}

static long long now_us(void) {
    struct timeval tv;
    gettimeofday(&tv, NULL);
    return (long long) tv.tv_sec * 1000000 + tv.tv_usec;
}

static void iso(long long us, char *to, size_t size) {
    time_t t = (time_t) (us / 1000000);
    struct tm tm;
    localtime_r(&t, &tm);
    strftime(to, size, "%Y-%m-%dT%H:%M:%S%z", &tm);
}

JNIEXPORT jint JNICALL Java_xcrash_NativeHandler_nativeInit(
        JNIEnv *env, jclass cls, jint api_level, jstring os_version, jstring abi_list, jstring manufacturer,
        jstring brand, jstring model, jstring fingerprint, jstring app_id, jstring version, jstring app_lib_dir,
        jstring dir, jboolean crash_enable, jboolean crash_rethrow, jint logcat_system, jint logcat_events,
        jint logcat_main, jboolean dump_elf_hash, jboolean dump_map, jboolean dump_fds, jboolean dump_network,
        jboolean dump_all_threads, jint dump_all_threads_max, jobjectArray white_list, jboolean anr_enable,
        jboolean anr_rethrow, jint anr_logcat_system, jint anr_logcat_events, jint anr_logcat_main,
        jboolean anr_dump_fds, jboolean anr_dump_network) {
    jstring strings[] = {os_version, abi_list, manufacturer, brand, model, fingerprint, app_id};
    snprintf(facts[0], sizeof facts[0], "%d", api_level);
    for (int i = 0; i < 7; i++) keep(env, strings[i], facts[i + 1], sizeof facts[i + 1]);
    keep(env, version, app_version, sizeof app_version);
    keep(env, dir, log_dir, sizeof log_dir);
    start_us = now_us();
    return 0;
}

JNIEXPORT void JNICALL Java_xcrash_NativeHandler_nativeNotifyJavaCrashed(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_xcrash_NativeHandler_nativeTestCrash(JNIEnv *env, jclass cls, jint run_in_new_thread) {
    static const char *keys[] = {"API level", "OS version", "ABI list", "Manufacturer", "Brand", "Model",
                                 "Build fingerprint", "App ID"};
    char path[4096], start[64], crash[64], name[256];
    jclass thread = (*env)->FindClass(env, "java/lang/Thread");
    jobject current = (*env)->CallStaticObjectMethod(env, thread,
            (*env)->GetStaticMethodID(env, thread, "currentThread", "()Ljava/lang/Thread;"));
    jstring thread_name = (*env)->CallObjectMethod(env, current,
            (*env)->GetMethodID(env, thread, "getName", "()Ljava/lang/String;"));
    keep(env, thread_name, name, sizeof name);
    long long crash_us = now_us();
    snprintf(path, sizeof path, "%s/tombstone_%020lld_%s__%s.native.xcrash", log_dir, start_us, app_version, facts[7]);
    FILE *f = fopen(path, "w");
    if (!f) return;
    iso(start_us, start, sizeof start);
    iso(crash_us, crash, sizeof crash);
    fprintf(f, "*** *** *** *** *** *** *** *** *** *** *** *** *** *** *** ***\n"
               "Tombstone maker: 'xCrash 3.1.0'\nCrash type: 'native'\nStart time: '%s'\nCrash time: '%s'\n"
               "App version: '%s'\n", start, crash, app_version);
    for (int i = 0; i < 8; i++) fprintf(f, "%s: '%s'\n", keys[i], facts[i]);
    fprintf(f, "pid: %d, tid: %ld, name: %s >>> %s <<<\n"
               "signal 11 (SIGSEGV), code 1 (SEGV_MAPERR), fault addr 0x0\n\n", getpid(), syscall(SYS_gettid), name, facts[7]);
    fclose(f);
    jmethodID callback = (*env)->GetStaticMethodID(env, cls, "crashCallback",
                                                   "(Ljava/lang/String;Ljava/lang/String;ZZLjava/lang/String;)V");
    if (!callback) return;
    /* Not "main" (the JVM's launcher thread): the Java stack is found by the crashing thread's name. */
    (*env)->CallStaticVoidMethod(env, cls, callback, (*env)->NewStringUTF(env, path), NULL, JNI_TRUE, JNI_FALSE, thread_name);
}
