/*
 * Stand-in for the native gamelibc library of ane.gamelib.GameLib. The match engine is not
 * rebuilt: this keeps the raw records it is given (record size = bytes / count) and plays them
 * back one frame at a time; setCalc3D and setKickOffTeam are only kept.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static unsigned char *records;
static jlong recordSize;
static jlong recordCount;
static jlong current;
static jboolean calc3D;
static jint kickOffTeam;

static void keepRecords(JNIEnv *env, jobject raw, jint count, int append)
{
	unsigned char *bytes = (*env)->GetDirectBufferAddress(env, raw);
	jlong size = (*env)->GetDirectBufferCapacity(env, raw);
	if (bytes == NULL || count <= 0) {
		return;
	}
	if (!append || recordCount == 0) {
		recordCount = 0;
		current = 0;
		recordSize = size / count;
	}
	records = realloc(records, (recordCount + count) * recordSize);
	memcpy(records + recordCount * recordSize, bytes, count * recordSize);
	recordCount += count;
}

JNIEXPORT void JNICALL Java_ane_gamelib_GameLib_setCalc3D(JNIEnv *env, jobject self, jboolean ok)
{
	calc3D = ok;
}

JNIEXPORT void JNICALL Java_ane_gamelib_GameLib_initRawData(JNIEnv *env, jobject self, jobject raw, jint count)
{
	keepRecords(env, raw, count, 0);
}

JNIEXPORT void JNICALL Java_ane_gamelib_GameLib_addRawData(JNIEnv *env, jobject self, jobject raw, jint count)
{
	keepRecords(env, raw, count, 1);
}

JNIEXPORT void JNICALL Java_ane_gamelib_GameLib_reset(JNIEnv *env, jobject self)
{
	current = 0;
}

JNIEXPORT void JNICALL Java_ane_gamelib_GameLib_resetPvp(JNIEnv *env, jobject self)
{
	current = 0;
	recordCount = 0;
}

JNIEXPORT void JNICALL Java_ane_gamelib_GameLib_readNextFrame(JNIEnv *env, jobject self)
{
	if (current + 1 < recordCount) {
		current++;
	}
}

JNIEXPORT void JNICALL Java_ane_gamelib_GameLib_getFrameData(JNIEnv *env, jobject self, jdouble factor, jobject raw)
{
	unsigned char *bytes = (*env)->GetDirectBufferAddress(env, raw);
	jlong size = (*env)->GetDirectBufferCapacity(env, raw);
	if (bytes == NULL || current >= recordCount) {
		return;
	}
	memcpy(bytes, records + current * recordSize, size < recordSize ? size : recordSize);
}

JNIEXPORT void JNICALL Java_ane_gamelib_GameLib_setKickOffTeam(JNIEnv *env, jobject self, jint team)
{
	kickOffTeam = team;
}
