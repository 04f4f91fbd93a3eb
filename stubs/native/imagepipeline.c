/*
 * Stand-in for Fresco's libimagepipeline.so (its Android builds don't load here): the natives of
 * NativeMemoryChunk, where Fresco's default pool keeps encoded images, over the C heap: allocate,
 * free, copy to and from byte arrays and between chunks, read a byte. Built by build.sh.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define CHUNK(name) JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_##name

JNIEXPORT jlong CHUNK(nativeAllocate)(JNIEnv *env, jclass cls, jint size) {
    void *p = malloc(size);
    if (!p) (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "nativeAllocate");
    return (jlong) (intptr_t) p;
}

JNIEXPORT void CHUNK(nativeFree)(JNIEnv *env, jclass cls, jlong ptr) {
    free((void *) (intptr_t) ptr);
}

JNIEXPORT void CHUNK(nativeCopyToByteArray)(JNIEnv *env, jclass cls, jlong ptr, jbyteArray to, jint offset, jint count) {
    (*env)->SetByteArrayRegion(env, to, offset, count, (const jbyte *) (intptr_t) ptr);
}

JNIEXPORT void CHUNK(nativeCopyFromByteArray)(JNIEnv *env, jclass cls, jlong ptr, jbyteArray from, jint offset, jint count) {
    (*env)->GetByteArrayRegion(env, from, offset, count, (jbyte *) (intptr_t) ptr);
}

JNIEXPORT void CHUNK(nativeMemcpy)(JNIEnv *env, jclass cls, jlong dst, jlong src, jint count) {
    memmove((void *) (intptr_t) dst, (const void *) (intptr_t) src, count);
}

JNIEXPORT jbyte CHUNK(nativeReadByte)(JNIEnv *env, jclass cls, jlong ptr) {
    return *(const jbyte *) (intptr_t) ptr;
}
