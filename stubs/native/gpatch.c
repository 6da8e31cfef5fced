/*
 * Stand-in for the native gpatch library that com.rendario.bsdiff.PatchUtil loads: applyPatch
 * hands the work to Debian's bspatch (package bsdiff) and returns its exit status, or -1 when
 * bspatch could not be run.
 */
#include <jni.h>
#include <sys/types.h>
#include <sys/wait.h>
#include <unistd.h>

JNIEXPORT jint JNICALL Java_com_rendario_bsdiff_PatchUtil_applyPatch(JNIEnv *env, jclass cls,
		jstring oldPath, jstring newPath, jstring patchPath)
{
	const char *oldFile = (*env)->GetStringUTFChars(env, oldPath, NULL);
	const char *newFile = (*env)->GetStringUTFChars(env, newPath, NULL);
	const char *patchFile = (*env)->GetStringUTFChars(env, patchPath, NULL);
	int status = -1;
	pid_t pid = fork();
	if (pid == 0) {
		execlp("bspatch", "bspatch", oldFile, newFile, patchFile, (char *) NULL);
		_exit(127);
	}
	if (pid > 0 && waitpid(pid, &status, 0) == pid && WIFEXITED(status)) {
		status = WEXITSTATUS(status);
	} else {
		status = -1;
	}
	(*env)->ReleaseStringUTFChars(env, oldPath, oldFile);
	(*env)->ReleaseStringUTFChars(env, newPath, newFile);
	(*env)->ReleaseStringUTFChars(env, patchPath, patchFile);
	return status;
}
