/*
 * Stand-in for the SDK's native library libares (the native core is absent). It implements the
 * native methods of com.zeus.core.impl.ZeusCore and com.zeus.sdk.tools.InnerTools. It holds no key and encrypts or decodes
 * nothing: the key and cipher calls answer with an empty string.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_zeus_core_impl_ZeusCore_init(JNIEnv *env, jclass cls, jobject context)
{
	return context != NULL ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_zeus_core_impl_ZeusCore_safety(JNIEnv *env, jclass cls, jint level)
{
}

JNIEXPORT jstring JNICALL Java_com_zeus_core_impl_ZeusCore_encryptionData(JNIEnv *env, jclass cls, jstring data, jint keyType, jboolean encrypt)
{
	return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_zeus_core_impl_ZeusCore_getSecretKey(JNIEnv *env, jclass cls, jint keyType)
{
	return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jboolean JNICALL Java_com_zeus_sdk_tools_InnerTools_init(JNIEnv *env, jclass cls, jobject context)
{
	return context != NULL ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_zeus_sdk_tools_InnerTools_reset(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_com_zeus_sdk_tools_InnerTools_channelSubmit(JNIEnv *env, jclass cls, jint type)
{
}

JNIEXPORT jstring JNICALL Java_com_zeus_sdk_tools_InnerTools_getSecretKey(JNIEnv *env, jclass cls, jint keyType)
{
	return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_zeus_sdk_tools_InnerTools_encryptionData(JNIEnv *env, jclass cls, jstring data, jint keyType, jboolean encrypt)
{
	return (*env)->NewStringUTF(env, "");
}
