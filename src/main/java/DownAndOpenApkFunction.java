/*
 * Downloads an APK from a URL given by AIR and opens the system installer on it when the download
 * ends. A call clears the app's "kaoi" folders, builds a Handler, picks the target file on
 * external storage, and starts a DownApkTask that reports to that Handler with codes 1 (done), 2
 * (progress) and 3 (failure). Progress and failure go to AIR as status events.
 */
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.app.kaoi.tool.FileUtils;
import com.app.kaoi.tool.LogUtil;
import com.zenvevan.update.DownApkTask;

import java.io.File;

public class DownAndOpenApkFunction implements FREFunction {
	// 下载文件路径
	private String filePath;
	// APKURL
	private String url;
	/**
	 * These fields are rewritten on each call and read later by the Handler, so a second call
	 * before a download ends changes which file and context the first one's messages use.
	 */
	private Activity activity;
	private Handler handler;
	private String apkName;
	private FREContext freContext;

	// 删除指定路径下的缓存文件
	private Boolean deleteCache(String path) {
		LogUtil.log(this.getClass().getName()
				+ " deleteAndCreateDir path:" + path);
		FileUtils.delFile(path);
		LogUtil.log(this.getClass().getName()
				+ " 递归删除所有缓存文件");
		return false;
	}

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		freContext = context;
		activity = context.getActivity();
		 // For package "com.example.app" this gives "com.example.app.apk".
		 apkName =
		 activity.getApplicationContext().getApplicationInfo().packageName +
		 ".apk";
		LogUtil.log(this.getClass().getName()
				+ " DownAndOpenApk apkName=" + apkName);
		try {
			// 第一个参数为URL
			url = args[0].getAsString();
			LogUtil.log(this.getClass().getName()
					+ " DownAndOpenApk URL=" + url);
		} catch (IllegalStateException | FRETypeMismatchException
				| FREInvalidObjectException | FREWrongThreadException e1) {
			LogUtil.log(this.getClass().getName()
					+ " DownAndOpenApk url error=" + e1.getMessage());
			e1.printStackTrace();
			return null;
		}
		// 在下载之前，清除内部文件目录和缓存目录下的kaoi目录
			try {
				deleteCache(activity.getApplicationContext()
						.getFilesDir().getAbsolutePath()
						+ "/kaoi/");
				deleteCache(activity.getApplicationContext()
						.getCacheDir().getAbsolutePath()
						+ "/kaoi/");
				LogUtil.log(this.getClass().getName()
						+ " 删除原始缓存文件 succ");
			} catch (Exception e) {
				LogUtil.log(this.getClass().getName()
						+ " 删除原始缓存文件 "
						+ " error=" + e.getMessage());
				e.printStackTrace();
			}
		// Built with no Looper argument, so it is bound to the Looper of the thread running call,
		// and its messages are handled there.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// 下载完成
					try {
						// By now filePath holds the full file name, since it is completed before
						// the task starts.
						File file = new File(filePath);
						openFile(activity, file);
						LogUtil.log(this.getClass().getName()+" OpenApk succ");					
					} catch (Exception e) {
						LogUtil.log(this.getClass().getName()
								+ " OpenApk error=" + e.getMessage());
						e.printStackTrace();						
					}
					break;
				case 2:
					// 发送进度
					freContext.dispatchStatusEventAsync("APK_PROGRESS", msg.obj.toString());
					break;
				case 3:
					// 下载失败
					LogUtil.log(this.getClass().getName()
							+ " Down Apk Fail" + msg.obj.toString());
					freContext.dispatchStatusEventAsync("APK_DOWN_FAIL","APK加载失败!"+msg.obj.toString());
					break;
				}
			}
		};
		try {
			// A mounted external storage gives <storage>/updateKaoi/, and otherwise a fixed sdcard
			// path is used.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				filePath = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/updateKaoi/";
			} else {
				filePath = "/sdcard/update/updateKaoi/";
			}
			// 删除原有的APK文件
			FileUtils.delFile(filePath + apkName);
			// 创建文件以及文件夹
			FileUtils.createDir(filePath + apkName, true);
			// From here filePath is the full APK path, e.g.
			// <storage>/updateKaoi/com.example.app.apk, used by both the task and the completion
			// branch.
			filePath = filePath + apkName;
			LogUtil.log(this.getClass().getName()
					+ " DownAndOpenApk filePath=" + filePath);
			try {
				// The permission request does not wait for the user's answer, and the download
				// starts right after it either way.
				if (ActivityCompat.checkSelfPermission(activity,
						Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					LogUtil.log(this.getClass().getName()
							+ " 写入权限没开,请求开启权限");
					ActivityCompat
							.requestPermissions(
									activity,
									new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
									1);
				}
				DownApkTask downTask = new DownApkTask(handler);
				downTask.execute(filePath, url);
				LogUtil.log(this.getClass().getName()
						+ " DownApk succ");
			} catch (IllegalStateException e) {
				LogUtil.log(this.getClass().getName()
						+ " DownTask error=" + e.getMessage());
				e.printStackTrace();
			}
		} catch (Exception e) {
			LogUtil.log(this.getClass().getName()
					+ " DownAndOpenApk error=" + e.getMessage());
		}
		return null;
	}

	/**
	 * Launches a view intent on a file URI with the APK MIME type so the installer handles it, and
	 * NEW_TASK starts it in its own task.
	 */
	private void openFile(Activity act, File file) {
		LogUtil.log(this.getClass().getName()+" "+file.getAbsolutePath());
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		act.startActivity(intent);
	}

}
