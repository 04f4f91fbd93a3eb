/*
 * Stand-in for Fresco's libnative-imagetranscoder.so (its Android builds don't load here): the natives of
 * NativeJpegTranscoder, which Fresco uses to resize and rotate a JPEG before it is decoded. Without
 * libjpeg-turbo they do it through the platform: BitmapFactory decodes the stream, a Matrix scales it by
 * numerator/8, rotates it (or applies the EXIF orientation) and Bitmap.compress writes the JPEG at the
 * quality asked. Built by build.sh.
 */
#include <jni.h>

#define TRANSCODER(name) JNICALL Java_com_facebook_imagepipeline_nativecode_NativeJpegTranscoder_##name

static void transcode(JNIEnv *env, jobject in, jobject out, jint degrees, jboolean mirror, jint numerator, jint quality) {
    jclass factory = (*env)->FindClass(env, "android/graphics/BitmapFactory");
    jobject src = (*env)->CallStaticObjectMethod(env, factory,
        (*env)->GetStaticMethodID(env, factory, "decodeStream", "(Ljava/io/InputStream;)Landroid/graphics/Bitmap;"), in);
    if ((*env)->ExceptionCheck(env)) return;
    if (!src) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/IOException"), "not a decodable JPEG");
        return;
    }
    jclass matrix_class = (*env)->FindClass(env, "android/graphics/Matrix");
    jobject matrix = (*env)->NewObject(env, matrix_class, (*env)->GetMethodID(env, matrix_class, "<init>", "()V"));
    (*env)->CallBooleanMethod(env, matrix, (*env)->GetMethodID(env, matrix_class, "postRotate", "(F)Z"), (jfloat) degrees);
    jfloat scale = numerator / 8.0f;
    (*env)->CallBooleanMethod(env, matrix, (*env)->GetMethodID(env, matrix_class, "postScale", "(FF)Z"), mirror ? -scale : scale, scale);
    jclass bitmap = (*env)->FindClass(env, "android/graphics/Bitmap");
    jint w = (*env)->CallIntMethod(env, src, (*env)->GetMethodID(env, bitmap, "getWidth", "()I"));
    jint h = (*env)->CallIntMethod(env, src, (*env)->GetMethodID(env, bitmap, "getHeight", "()I"));
    jobject dst = (*env)->CallStaticObjectMethod(env, bitmap, (*env)->GetStaticMethodID(env, bitmap, "createBitmap",
        "(Landroid/graphics/Bitmap;IIIILandroid/graphics/Matrix;Z)Landroid/graphics/Bitmap;"), src, 0, 0, w, h, matrix, JNI_TRUE);
    if ((*env)->ExceptionCheck(env)) return;
    jclass format = (*env)->FindClass(env, "android/graphics/Bitmap$CompressFormat");
    jobject jpeg = (*env)->GetStaticObjectField(env, format,
        (*env)->GetStaticFieldID(env, format, "JPEG", "Landroid/graphics/Bitmap$CompressFormat;"));
    (*env)->CallBooleanMethod(env, dst, (*env)->GetMethodID(env, bitmap, "compress",
        "(Landroid/graphics/Bitmap$CompressFormat;ILjava/io/OutputStream;)Z"), jpeg, quality, out);
}

JNIEXPORT void TRANSCODER(nativeTranscodeJpeg)(JNIEnv *env, jclass cls, jobject in, jobject out,
        jint rotation_angle, jint scale_numerator, jint quality) {
    transcode(env, in, out, rotation_angle, JNI_FALSE, scale_numerator, quality);
}

/* EXIF orientations 1-8: the clockwise turn, then whether the picture is mirrored. */
JNIEXPORT void TRANSCODER(nativeTranscodeJpegWithExifOrientation)(JNIEnv *env, jclass cls, jobject in, jobject out,
        jint exif_orientation, jint scale_numerator, jint quality) {
    static const jint degrees[] = {0, 0, 0, 180, 180, 90, 90, 270, 270};
    jint o = exif_orientation >= 1 && exif_orientation <= 8 ? exif_orientation : 1;
    transcode(env, in, out, degrees[o], o == 2 || o == 4 || o == 5 || o == 7, scale_numerator, quality);
}
