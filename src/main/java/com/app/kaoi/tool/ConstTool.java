/*
 * Gathers app and device identity into public static fields and offers small string helpers.
 * InitBaseInfo must run before those fields are read: it fills the package name, version code,
 * version name and app label from the package manager, then identifiers from the telephony
 * service, logging each group. A failure in either step is caught and logged, leaving that step's
 * remaining fields as they were. The other methods keep no state: a date formatter, an MD5 hex
 * digest, and order-ID builders that start with a yyMMddHHmmss timestamp.
 */
package com.app.kaoi.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ConstTool {
	static Context context;
	public static String APP_NAME;
	public static String PACKAGE_NAME;
	public static String VERSION_CODE;
	public static String VERSION_NAME;
	public static String DEVICE_ID;
	public static String IMEI;
	public static String TEL_NUM;
	public static String IMSI;

	@SuppressLint("SimpleDateFormat")
	public final static String GetDateString(String format) {
		Date dt = new Date();
		SimpleDateFormat dtFormat = new SimpleDateFormat(format);
		return dtFormat.format(dt);
	}

	@SuppressLint("NewApi")
	static String GetMetaData(ApplicationInfo appInfo, String key) {
		String value = "";
		try {
			value = new StringBuilder().append(appInfo.metaData.getInt(key, 0))
					.toString();
			if (value.equals("0")) {
				value = appInfo.metaData.getString(key, "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.log("MetaData: Key is " + key + " is geted error!");
		}
		return value;
	}

	public static void InitBaseInfo(Context context) {
		ConstTool.context = context;
		try {
			PACKAGE_NAME = context.getPackageName();// 获得包名
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					PACKAGE_NAME, 0);
			VERSION_CODE = new StringBuilder().append(pInfo.versionCode)
					.toString();
			VERSION_NAME = pInfo.versionName;
			APP_NAME = pInfo.applicationInfo.loadLabel(
					context.getPackageManager()).toString();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.log("获得版本信息失败!");
		}
		LogUtil.log("APP_NAME:" + APP_NAME + "   PACKAGE_NAME:"
				+ PACKAGE_NAME + "   VERSION_CODE:" + VERSION_CODE
				+ "   VERSION_NAME:" + VERSION_NAME);
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			DEVICE_ID = telephonyManager.getDeviceId();
			IMEI = telephonyManager.getSimSerialNumber();
			IMSI = telephonyManager.getSubscriberId();
			TEL_NUM = telephonyManager.getLine1Number();
			// Only IMEI, which here holds the SIM serial number, and IMSI get the "0" placeholder
			// when null or empty; DEVICE_ID and TEL_NUM can stay null.
			if (IMEI == null || IMEI.equals("")) {
				IMEI = "0";
			}
			if (IMSI == null || IMSI.equals("")) {
				IMSI = "0";
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.log("获得手机SIM卡信息失!权限不足!");
		}

		LogUtil.log(" SubscriberId:" 	+ DEVICE_ID + 
					" IMEI:" 			+ IMEI+ 
					" IMSI:" 			+ IMSI);

	}

	public static String Md5(String string2md5) {
		byte[] h;
		try {
			h = MessageDigest.getInstance("MD5").digest(
					string2md5.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			LogUtil.log(e.getMessage());
			h = null;
		} catch (UnsupportedEncodingException e) {
			LogUtil.log(e.getMessage());
			h = null;
		}
		if (h != null) {
			StringBuilder hexString = new StringBuilder(h.length * 2);
			for (byte b : h) {
				// Pads bytes below 0x10 with a leading zero so each byte gives exactly two hex
				// digits, e.g. 0x0a becomes "0a", making the MD5 result 32 characters.
				if ((b & 0xff) < 0x10) {
					hexString.append("0");
				}
				hexString.append(Integer.toHexString(b & 0xFF));
			}

			return hexString.toString();
		} else
			return "";
	}

	@SuppressLint("SimpleDateFormat")
	public final static String RandomOrderID(int totalLen) {
		Random random = new Random();
		Date dt = new Date();
		SimpleDateFormat dtFormat = new SimpleDateFormat("yyMMddHHmmss");
		String source = "QWERTYUIOPLKJHGFDSAZXCVBNM0123654789";
		String sb = dtFormat.format(dt);
		// The do-while always appends at least one random character, so the result is totalLen
		// long when totalLen exceeds the 12-character timestamp, and 13 characters otherwise.
		do {
			sb += source.charAt(random.nextInt(source.length()));
		} while (sb.length() < totalLen);

		return sb;
	}

	@SuppressLint("SimpleDateFormat")
	public final static String RandomOrderID(int totalLen, String userID) {
		Random random = new Random();
		Date dt = new Date();
		SimpleDateFormat dtFormat = new SimpleDateFormat("yyMMddHHmmss");
		String source = "QWERTYUIOPLKJHGFDSAZXCVBNM0123654789";
		String sb = dtFormat.format(dt);
		// userID is added only when it fits strictly under totalLen; e.g. totalLen 20 with a
		// 6-character userID gives 12+6=18, then two random characters, while a 10-character
		// userID is skipped. Unlike the one-argument form, no random character is added once the
		// length is reached.
		if (sb.length() + userID.length() < totalLen) {
			sb += userID;
		}
		while (sb.length() < totalLen) {
			sb += source.charAt(random.nextInt(source.length()));
		}
		return sb;
	}

	public final static void killProcess() {
		// Ends the current process by its own pid, so code after this call in the caller does not
		// run.
		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);
	}

}
