/*
 * Downloads a file over HTTP in the background, writes it to a local path and reports to a Handler
 * through messages. It sends what 1 when the file is fully written, what 2 with a whole percent on
 * progress, and what 3 with the HTTP status or the exception on failure. Callers pass the local
 * path first and the URL second to execute.
 */
package com.zenvevan.update;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.app.kaoi.tool.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * File downloading tasks Based on ASyncTask framework
 **/
public class DownApkTask extends AsyncTask<String, Integer, Boolean> {

	/**
	 * Receives all status messages; it must be non-null since every path posts to it.
	 */
	private Handler handler;

	public DownApkTask(Handler msg_handler) {
		handler = msg_handler;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		String filePath = params[0];
		String urlPath = params[1];
		LogUtil.log(getClass().getName() + " APK网络资源路径:" + urlPath);
		LogUtil.log(getClass().getName() + " LocalPath:" + filePath);
		// Connect to download resources
		try {

			URL url = new URL(urlPath);
			LogUtil.log(getClass().getName() + " APK网络资源路径:" + urlPath);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			LogUtil.log(getClass().getName() + " 打开资源路径:" + urlPath);
			conn.setConnectTimeout(5 * 1000);
			final int time = 5 * 1000;
			LogUtil.log(getClass().getName() + " 设置超时时间:" + time);
			// 资源文件
			final int fileSize = conn.getContentLength();
			// Any status other than 200, including other 2xx codes such as 206, ends the task with
			// a what 3 message carrying the status.
			int code = conn.getResponseCode();
			LogUtil.log(getClass().getName() + " 获得响应ID:" + time);
			if (code != 200) {
				sendFail(code);
				return false;

			}
			LogUtil.log(getClass().getName() + " APK网络资源开始加载中.....");
			InputStream inputStream = conn.getInputStream();
			final int max = 1024 * 4;
			byte[] buffer = new byte[max]; // 字节数组
			int len;
			int readSize = 0; // 已加载的资源大小
			int currentProgress = 0; // 当前Progress大小

			// 创建输出文件流
			File file = new File(filePath);
			LogUtil.log(getClass().getName() + " 创建新文件成功.....");
			FileOutputStream outputStream = new FileOutputStream(file);
			while ((len = inputStream.read(buffer)) != -1) {
				readSize += len;
				outputStream.write(buffer, 0, len); // 写入资源文件
				// Percent of the Content-Length read so far, truncated: with 1,000,000 bytes
				// expected, 12,288 bytes read gives 1. It is published only when the whole percent
				// rises, so there is at most one update per percent.
				int progress = (int) (((float) readSize / (float) fileSize) * 100.0f);
				if (progress > currentProgress) {
					currentProgress = progress;
					// 更新UI进度条
					publishProgress(currentProgress);
				}
			}
			outputStream.close();
			inputStream.close();
			LogUtil.log(getClass().getName() + " 整包加载完毕");

			// Sent only after both streams are closed, so the file is complete when the handler
			// sees what 1.
			Message sendMsg = handler.obtainMessage();
			sendMsg.what = 1;
			handler.sendMessage(sendMsg);

		} catch (MalformedURLException e) {
			e.printStackTrace();
			LogUtil.log(getClass().getName() + " DownApk MalformedURLException="
					+ e.getMessage());
			sendFail(e);
		} catch (SecurityException e) {
			e.printStackTrace();
			LogUtil.log(getClass().getName() + " DownApk SecurityException="
					+ e.getMessage());
			sendFail(e);
		} catch (IOException e) {
			e.printStackTrace();
			LogUtil.log(getClass().getName() + " DownApk IOException="
					+ e.getMessage());
			sendFail(e);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.log(getClass().getName() + " DownApk Exception="
					+ e.getMessage());
			sendFail(e);
		}
		return null;

	}

	// Tells the handler, on its own thread, that the download failed: the HTTP status or the
	// exception.
	private void sendFail(Object reason) {
		Message sendMsg = handler.obtainMessage();
		sendMsg.what = 3;
		sendMsg.obj = reason;
		handler.sendMessage(sendMsg);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);

		// update progress bar
		Message sendMsg = handler.obtainMessage();
		sendMsg.what = 2;
		sendMsg.obj = values[0];
		handler.sendMessage(sendMsg);
	}

}
