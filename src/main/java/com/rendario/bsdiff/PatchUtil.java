/*
 * Rebuilds a new APK from an old APK and a bsdiff patch through the native gpatch library, which
 * the static block loads when the class is first initialised.
 */
package com.rendario.bsdiff;

import java.io.IOException;

public class PatchUtil {

	static {
		System.loadLibrary("gpatch");
	}
	
	native public static int applyPatch(String oldapkPath, String newapkPath, String patchPath);
	
	/**
	 * 
	 * 合成bsdiff差分之后的APK
	 * @param oldapkPath 旧apk路径
	 * @param newapkPath 新apk路径
	 * @param patchPath 差分包路径
	 */
	public static void doPatch(String oldapkPath, String newapkPath,
			String patchPath) throws IOException {
		// Any nonzero status from the native call becomes an IOException carrying that status;
		// zero means success.
		int status = applyPatch(oldapkPath, newapkPath, patchPath);
		if (status != 0) {
			throw new IOException("applyPatch failed: " + status);
		}
	}
}
