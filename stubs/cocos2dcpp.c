/* Stand-in for the game's native library cocos2dcpp: each function that the Java side calls logs
 * its name and string through android.util.Log (tag "cocos2dcpp"), as a native library logs. */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *name, jstring str) {
	const char *chars = (*env)->GetStringUTFChars(env, str, NULL);
	char line[1024];
	snprintf(line, sizeof line, "%s %s", name, chars);
	(*env)->ReleaseStringUTFChars(env, str, chars);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"),
			(*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_evvara_mahjong_mahjong_SendInfo(JNIEnv *env, jclass cls, jstring str) {
	logCall(env, "SendInfo", str);
}

JNIEXPORT void JNICALL Java_com_evvara_mahjong_mahjong_sendReady(JNIEnv *env, jclass cls, jstring str) {
	logCall(env, "sendReady", str);
}

JNIEXPORT void JNICALL Java_com_evvara_mahjong_mahjong_sendOurAppGame(JNIEnv *env, jclass cls, jstring str) {
	logCall(env, "sendOurAppGame", str);
}
