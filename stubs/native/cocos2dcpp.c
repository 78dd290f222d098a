/*
 * Stand-in for the game's native library libcocos2dcpp (the engine's C++ side is absent).
 * It implements every native jcc method of org.cocos2dx.cpp.NetVersus.AppActivity_backup and
 * only records what reached the native side: each call prints one line such as
 * "native jccUpdatePing(12.5)" through Java's System.out.println, so Java code and tests
 * capturing System.out can see it.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define LINE_MAX_LEN 4096

/* Prints text with System.out.println. */
static void say(JNIEnv *env, const char *text)
{
	jclass systemClass = (*env)->FindClass(env, "java/lang/System");
	if (systemClass == NULL)
		return;
	jfieldID outField = (*env)->GetStaticFieldID(env, systemClass, "out", "Ljava/io/PrintStream;");
	if (outField == NULL)
		return;
	jobject out = (*env)->GetStaticObjectField(env, systemClass, outField);
	jclass printStreamClass = (*env)->GetObjectClass(env, out);
	jmethodID println = (*env)->GetMethodID(env, printStreamClass, "println", "(Ljava/lang/String;)V");
	jstring line = (*env)->NewStringUTF(env, text);
	if (println != NULL && line != NULL)
		(*env)->CallVoidMethod(env, out, println, line);
	(*env)->DeleteLocalRef(env, line);
	(*env)->DeleteLocalRef(env, printStreamClass);
	(*env)->DeleteLocalRef(env, out);
	(*env)->DeleteLocalRef(env, systemClass);
}

static const char *yes_no(jboolean b)
{
	return b ? "true" : "false";
}

/* Appends a Java string (or "null") to buf, keeping it within size. */
static void append_jstring(JNIEnv *env, char *buf, size_t size, jstring s)
{
	size_t used = strlen(buf);
	if (s == NULL)
	{
		snprintf(buf + used, size - used, "null");
		return;
	}
	const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(buf + used, size - used, "%s", chars ? chars : "null");
	if (chars != NULL)
		(*env)->ReleaseStringUTFChars(env, s, chars);
}

/* Appends the String field name of obj. */
static void append_string_field(JNIEnv *env, char *buf, size_t size, jobject obj, const char *name)
{
	jclass cls = (*env)->GetObjectClass(env, obj);
	jfieldID field = (*env)->GetFieldID(env, cls, name, "Ljava/lang/String;");
	jstring value = field ? (jstring)(*env)->GetObjectField(env, obj, field) : NULL;
	append_jstring(env, buf, size, value);
	(*env)->DeleteLocalRef(env, value);
	(*env)->DeleteLocalRef(env, cls);
}

static void append_text(char *buf, size_t size, const char *text)
{
	size_t used = strlen(buf);
	snprintf(buf + used, size - used, "%s", text);
}

/* Appends "deviceName,deviceAddress,status" of an AndroidDeviceInfo, or "null". */
static void append_device_info(JNIEnv *env, char *buf, size_t size, jobject info)
{
	if (info == NULL)
	{
		append_text(buf, size, "null");
		return;
	}
	append_string_field(env, buf, size, info, "deviceName");
	append_text(buf, size, ",");
	append_string_field(env, buf, size, info, "deviceAddress");
	jclass cls = (*env)->GetObjectClass(env, info);
	jfieldID statusField = (*env)->GetFieldID(env, cls, "status", "I");
	size_t used = strlen(buf);
	snprintf(buf + used, size - used, ",%d", statusField ? (int)(*env)->GetIntField(env, info, statusField) : 0);
	(*env)->DeleteLocalRef(env, cls);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_NetVersus_AppActivity_1backup_jccRefreshSelfP2pDevice(JNIEnv *env, jclass cls, jobject info)
{
	char buf[LINE_MAX_LEN] = "native jccRefreshSelfP2pDevice(";
	append_device_info(env, buf, sizeof buf, info);
	append_text(buf, sizeof buf, ")");
	say(env, buf);
}

/* Prints the array length, then each element's deviceName. */
JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_NetVersus_AppActivity_1backup_jccOnP2pPeersAvailable(JNIEnv *env, jclass cls, jobjectArray infos)
{
	char buf[LINE_MAX_LEN] = "native jccOnP2pPeersAvailable(";
	if (infos == NULL)
	{
		append_text(buf, sizeof buf, "null");
	}
	else
	{
		jsize count = (*env)->GetArrayLength(env, infos);
		size_t used = strlen(buf);
		snprintf(buf + used, sizeof buf - used, "%d", (int)count);
		for (jsize i = 0; i < count; ++i)
		{
			jobject info = (*env)->GetObjectArrayElement(env, infos, i);
			append_text(buf, sizeof buf, ",");
			if (info == NULL)
				append_text(buf, sizeof buf, "null");
			else
				append_string_field(env, buf, sizeof buf, info, "deviceName");
			(*env)->DeleteLocalRef(env, info);
		}
	}
	append_text(buf, sizeof buf, ")");
	say(env, buf);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_NetVersus_AppActivity_1backup_jccUpdatePing(JNIEnv *env, jclass cls, jfloat pingRttMs)
{
	char buf[LINE_MAX_LEN];
	snprintf(buf, sizeof buf, "native jccUpdatePing(%g)", (double)pingRttMs);
	say(env, buf);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_NetVersus_AppActivity_1backup_jccOnP2pAdressGetted(JNIEnv *env, jclass cls, jboolean isValiable, jboolean isGroupOwner, jstring localIpAdress, jstring remoteIpAdress)
{
	char buf[LINE_MAX_LEN];
	snprintf(buf, sizeof buf, "native jccOnP2pAdressGetted(%s,%s,", yes_no(isValiable), yes_no(isGroupOwner));
	append_jstring(env, buf, sizeof buf, localIpAdress);
	append_text(buf, sizeof buf, ",");
	append_jstring(env, buf, sizeof buf, remoteIpAdress);
	append_text(buf, sizeof buf, ")");
	say(env, buf);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_NetVersus_AppActivity_1backup_jccStartGetIpInfo(JNIEnv *env, jclass cls, jboolean start)
{
	char buf[LINE_MAX_LEN];
	snprintf(buf, sizeof buf, "native jccStartGetIpInfo(%s)", yes_no(start));
	say(env, buf);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_NetVersus_AppActivity_1backup_jccP2pCoarseLocationDenied(JNIEnv *env, jclass cls)
{
	say(env, "native jccP2pCoarseLocationDenied()");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_NetVersus_AppActivity_1backup_jccP2pChannelLostPermanently(JNIEnv *env, jclass cls)
{
	say(env, "native jccP2pChannelLostPermanently()");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_NetVersus_AppActivity_1backup_jccP2pResetData(JNIEnv *env, jclass cls)
{
	say(env, "native jccP2pResetData()");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_NetVersus_AppActivity_1backup_jccP2pPopEnableWifiTips(JNIEnv *env, jclass cls)
{
	say(env, "native jccP2pPopEnableWifiTips()");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_NetVersus_AppActivity_1backup_jccP2pConnectCallback(JNIEnv *env, jclass cls, jboolean isSuccess)
{
	char buf[LINE_MAX_LEN];
	snprintf(buf, sizeof buf, "native jccP2pConnectCallback(%s)", yes_no(isSuccess));
	say(env, buf);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_NetVersus_AppActivity_1backup_jccDiscoverPeersFailed(JNIEnv *env, jclass cls)
{
	say(env, "native jccDiscoverPeersFailed()");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_NetVersus_AppActivity_1backup_jccWifiP2pEnableStateChanged(JNIEnv *env, jclass cls, jboolean isEnabled)
{
	char buf[LINE_MAX_LEN];
	snprintf(buf, sizeof buf, "native jccWifiP2pEnableStateChanged(%s)", yes_no(isEnabled));
	say(env, buf);
}

/* Prints the room's playerName and macAddress. */
JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_NetVersus_AppActivity_1backup_jccBonjourRoomGetOneByOne(JNIEnv *env, jclass cls, jobject info)
{
	char buf[LINE_MAX_LEN] = "native jccBonjourRoomGetOneByOne(";
	if (info == NULL)
	{
		append_text(buf, sizeof buf, "null");
	}
	else
	{
		append_string_field(env, buf, sizeof buf, info, "playerName");
		append_text(buf, sizeof buf, ",");
		append_string_field(env, buf, sizeof buf, info, "macAddress");
	}
	append_text(buf, sizeof buf, ")");
	say(env, buf);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_NetVersus_AppActivity_1backup_jccOnP2pGroupOwnerInfoAvailable(JNIEnv *env, jclass cls, jboolean isGroupOwner, jstring groupOwnerAddress)
{
	char buf[LINE_MAX_LEN];
	snprintf(buf, sizeof buf, "native jccOnP2pGroupOwnerInfoAvailable(%s,", yes_no(isGroupOwner));
	append_jstring(env, buf, sizeof buf, groupOwnerAddress);
	append_text(buf, sizeof buf, ")");
	say(env, buf);
}
