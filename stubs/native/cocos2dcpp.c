/*
 * Stand-in for libcocos2dcpp, the game's native engine (cocos2d-x C++), which is not part of this
 * source. It exports the JNI function of every `native` method of the Java side; each one only logs
 * its call and arguments through android.util.Log under the tag "cocos2dcpp", so that a run or a
 * test sees what reached the game.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void logcall(JNIEnv *env, const char *fmt, ...) {
    char msg[1024];
    va_list args;
    va_start(args, fmt);
    vsnprintf(msg, sizeof msg, fmt, args);
    va_end(args);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, msg));
}

static void logstring(JNIEnv *env, const char *call, jstring value) {
    const char *chars = value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
    logcall(env, "%s(%s)", call, chars ? chars : "null");
    if (chars) (*env)->ReleaseStringUTFChars(env, value, chars);
}

JNIEXPORT void JNICALL Java_brick_breaker_arkaniod_main_BubbleShooterOriginal_callBackInstalledAPK(JNIEnv *env, jclass cls, jstring data) {
    logstring(env, "BubbleShooterOriginal.callBackInstalledAPK", data);
}

JNIEXPORT void JNICALL Java_brick_breaker_arkaniod_main_BubbleShooterOriginal_callBackShareCompleted(JNIEnv *env, jclass cls) {
    logcall(env, "BubbleShooterOriginal.callBackShareCompleted()");
}

JNIEXPORT void JNICALL Java_brick_breaker_arkaniod_main_BubbleShooterOriginal_callBackReturnedDayEvent(JNIEnv *env, jclass cls, jint data) {
    logcall(env, "BubbleShooterOriginal.callBackReturnedDayEvent(%d)", data);
}

JNIEXPORT void JNICALL Java_brick_breaker_arkaniod_main_BubbleShooterOriginal_notifyNetWorkConnected(JNIEnv *env, jclass cls) {
    logcall(env, "BubbleShooterOriginal.notifyNetWorkConnected()");
}

JNIEXPORT void JNICALL Java_brick_breaker_arkaniod_main_BubbleShooterOriginal_notifyNetWorkDisConnected(JNIEnv *env, jclass cls) {
    logcall(env, "BubbleShooterOriginal.notifyNetWorkDisConnected()");
}

JNIEXPORT void JNICALL Java_brick_breaker_arkaniod_analytics_IdentifyAppsEvent_callBackIdentifyAppsEvent(JNIEnv *env, jclass cls, jobjectArray ids) {
    char joined[900] = "";
    int used = 0;
    jsize count = (*env)->GetArrayLength(env, ids);
    for (jsize i = 0; i < count && used < (int) sizeof joined - 64; i++) {
        jstring id = (jstring) (*env)->GetObjectArrayElement(env, ids, i);
        const char *chars = (*env)->GetStringUTFChars(env, id, NULL);
        used += snprintf(joined + used, sizeof joined - used, "%s%s", i ? "," : "", chars);
        (*env)->ReleaseStringUTFChars(env, id, chars);
    }
    logcall(env, "IdentifyAppsEvent.callBackIdentifyAppsEvent([%s])", joined);
}

JNIEXPORT void JNICALL Java_com_nortarix_monetization_ads_AdsCppManager_callBackAdFinished(JNIEnv *env, jclass cls) {
    logcall(env, "AdsCppManager.callBackAdFinished()");
}

JNIEXPORT void JNICALL Java_com_nortarix_monetization_ads_VideoAds_callBackVideoAvailable(JNIEnv *env, jclass cls, jboolean available) {
    logcall(env, "VideoAds.callBackVideoAvailable(%s)", available ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_nortarix_monetization_ads_VideoAds_callBackVideoFinished(JNIEnv *env, jclass cls, jstring zone, jboolean skipped) {
    const char *chars = zone ? (*env)->GetStringUTFChars(env, zone, NULL) : NULL;
    logcall(env, "VideoAds.callBackVideoFinished(%s, %s)", chars ? chars : "null", skipped ? "true" : "false");
    if (chars) (*env)->ReleaseStringUTFChars(env, zone, chars);
}
