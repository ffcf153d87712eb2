/* Stand-in for the Cocos2d-x engine's native side (libcocos2dcpp): prints the game's callbacks to
 * stderr and hands out a key made from random bytes, fresh in each process. */
#include <jni.h>
#include <stdio.h>
#include <unistd.h>

JNIEXPORT void JNICALL Java_com_selmevex_DesertIsland_DesertIsland_onPosted(JNIEnv *env, jclass cls, jboolean success) {
    fprintf(stderr, "cocos2dcpp: onPosted(%s)\n", success ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_selmevex_DesertIsland_DesertIsland_onCloseBrowser(JNIEnv *env, jclass cls, jboolean success) {
    fprintf(stderr, "cocos2dcpp: onCloseBrowser(%s)\n", success ? "true" : "false");
}

JNIEXPORT jstring JNICALL Java_com_selmevex_CCSecureUserDefault_CCSecureUserDefault_aa(JNIEnv *env, jclass cls) {
    static const char digits[] = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    unsigned char bytes[16];
    char key[17];
    if (getentropy(bytes, sizeof bytes) != 0) return NULL;
    for (int i = 0; i < 16; i++) key[i] = digits[bytes[i] % 62];
    key[16] = '\0';
    return (*env)->NewStringUTF(env, key);
}
