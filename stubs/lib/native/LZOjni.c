/*
 * Stands in for the app's missing native library libLZOjni (System.loadLibrary("LZOjni") in
 * com.melrelix.ble.v3.jni.LZOjni and com.melrelix.ble.combine.base.jni.LZOjni): a JNI shim over
 * Debian's liblzo2 (LZO1X-1 compress, LZO1X safe decompress). build/app/pom.xml compiles it into
 * target/native/libLZOjni.so and puts that folder on java.library.path for the tests.
 */
#include <jni.h>
#include <stdlib.h>
#include <lzo/lzo1x.h>

/* Runs one LZO call from src into a new buffer of cap bytes; the caller frees it. */
static int run(int pack, const unsigned char *src, lzo_uint n, unsigned char *dst, lzo_uint *len) {
    if (!pack) return lzo1x_decompress_safe(src, n, dst, len, NULL);
    void *wrk = malloc(LZO1X_1_MEM_COMPRESS);
    int r = lzo1x_1_compress(src, n, dst, len, wrk);
    free(wrk);
    return r;
}

/* compress/decompress(byte[]) -> byte[]: the output is sized here (decompress grows it until it fits). */
static jbyteArray whole(JNIEnv *env, jbyteArray in, int pack) {
    if (in == NULL) return NULL;
    lzo_uint n = (lzo_uint) (*env)->GetArrayLength(env, in);
    jbyte *src = (*env)->GetByteArrayElements(env, in, NULL);
    lzo_uint cap = pack ? n + n / 16 + 64 + 3 : 4 * n + 64, len;
    unsigned char *dst = NULL;
    int r;
    do {
        dst = realloc(dst, cap);
        len = cap;
        r = run(pack, (unsigned char *) src, n, dst, &len);
        cap *= 2;
    } while (r == LZO_E_OUTPUT_OVERRUN);
    (*env)->ReleaseByteArrayElements(env, in, src, JNI_ABORT);
    jbyteArray out = NULL;
    if (r == LZO_E_OK) {
        out = (*env)->NewByteArray(env, (jsize) len);
        (*env)->SetByteArrayRegion(env, out, 0, (jsize) len, (jbyte *) dst);
    }
    free(dst);
    return out;
}

/* LZOCompress/LZODecompress(_safe)(src, srcSize, dst, int[] dstSize): LZO status; dstSize[0] = bytes written. */
static jint raw(JNIEnv *env, jbyteArray in, jint n, jbyteArray out, jintArray outLen, int pack) {
    jbyte *src = (*env)->GetByteArrayElements(env, in, NULL);
    jbyte *dst = (*env)->GetByteArrayElements(env, out, NULL);
    lzo_uint len = (lzo_uint) (*env)->GetArrayLength(env, out);
    int r = run(pack, (unsigned char *) src, (lzo_uint) n, (unsigned char *) dst, &len);
    jint written = (jint) len;
    (*env)->SetIntArrayRegion(env, outLen, 0, 1, &written);
    (*env)->ReleaseByteArrayElements(env, out, dst, 0);
    (*env)->ReleaseByteArrayElements(env, in, src, JNI_ABORT);
    return r;
}

#define LZO_JNI(P) \
JNIEXPORT void JNICALL Java_##P##_init(JNIEnv *e, jclass c) { lzo_init(); } \
JNIEXPORT jbyteArray JNICALL Java_##P##_compress(JNIEnv *e, jclass c, jbyteArray a) { return whole(e, a, 1); } \
JNIEXPORT jbyteArray JNICALL Java_##P##_decompress(JNIEnv *e, jclass c, jbyteArray a) { return whole(e, a, 0); } \
JNIEXPORT jint JNICALL Java_##P##_LZOCompress(JNIEnv *e, jobject o, jbyteArray s, jint n, jbyteArray d, jintArray l) { return raw(e, s, n, d, l, 1); } \
JNIEXPORT jint JNICALL Java_##P##_LZODecompress(JNIEnv *e, jobject o, jbyteArray s, jint n, jbyteArray d, jintArray l) { return raw(e, s, n, d, l, 0); } \
JNIEXPORT jint JNICALL Java_##P##_LZODecompress_1safe(JNIEnv *e, jobject o, jbyteArray s, jint n, jbyteArray d, jintArray l) { return raw(e, s, n, d, l, 0); }

LZO_JNI(com_melrelix_ble_v3_jni_LZOjni)
LZO_JNI(com_melrelix_ble_combine_base_jni_LZOjni)
