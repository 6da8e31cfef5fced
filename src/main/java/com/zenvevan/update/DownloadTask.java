/*
 * Downloads a zip archive into the app cache, unpacks it there through Zip.UnZipFolder and reports
 * to a Handler. It sends what 1 with the list of extracted files, what 2 with a whole percent, and
 * what 3 with the HTTP status or the exception. setContext must be called before execute, because
 * the cache directory comes from the context.
 */
package com.zenvevan.update;

import android.content.Context;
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
import java.util.ArrayList;
import java.util.List;

/**
 * File downloading tasks Based on ASyncTask framework
 **/
public class DownloadTask extends AsyncTask<String, Integer, Boolean>{

	private Handler handler;
	private long fileSize;
	/**
	 * Filled by the unzip with each extracted file, not directories, and handed to the handler
	 * with the what 1 message.
	 */
	private List<File> files = new ArrayList<File>();
	private int code ;
	/**
	 * If this is left null, the cache path lookup throws, and the generic catch reports that as a
	 * what 3 failure.
	 */
	private Context context;
	public DownloadTask(Handler msg_handler){
		handler = msg_handler;
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		//Connect to download resources  
		try {

			URL url = new URL(params[0]);
			LogUtil.log(getClass().getName() + " " + url.getPath());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			fileSize = conn.getContentLength();
			code = conn.getResponseCode();
			if(code != 200){
				sendFail(code);
				return false;

			}
			LogUtil.log(getClass().getName() + " 差异包开始加载中.....");
			InputStream inputStream = conn.getInputStream();
			final int max = 1024 * 4;
			byte[] buffer = new byte[max]; // 字节数组
			int len;
			int readSize = 0; // 已加载的资源大小
			int currentProgress = 0; // 当前Progress大小

			// 创建输出文件流
			File file = new File(context.getApplicationContext().getCacheDir().getAbsolutePath() + "/" + "temp.save");
			FileOutputStream outputStream = new FileOutputStream(file);
			while ((len = inputStream.read(buffer)) != -1) {
				readSize += len;
				outputStream.write(buffer, 0, len); // 写入资源文件
				// Truncated percent of the Content-Length, published only when it rises; for
				// example, 40,960 of 409,600 bytes gives 10.
				int progress = (int) (((float) readSize / (float) fileSize) * 100.0f);
				if (progress > currentProgress) {
					currentProgress = progress;
					// 更新UI进度条
					publishProgress(currentProgress);
				}
			}
			outputStream.close();
			inputStream.close();
			LogUtil.log(getClass().getName() + " 差异包加载完毕.");    
			// Extracts into the cache directory itself, so archive paths land relative to it.
			// Entries resolving outside it throw and end in a what 3 failure.
			Zip.UnZipFolder(file.getAbsolutePath(), context.getApplicationContext().getCacheDir().getAbsolutePath(), files);
			LogUtil.log(getClass().getName() + " 差异包解压完毕.");
			
			// The archive is removed only after a successful unzip; a failure above leaves
			// temp.save in place.
			if (file.exists()) {
				file.delete();
			}
			LogUtil.log(getClass().getName() + " 清除Temp缓存文件.");    
			Message sendMsg = handler.obtainMessage();
			sendMsg.what=1;
			sendMsg.obj=files; 
			handler.sendMessage(sendMsg);

		} catch (MalformedURLException e) {
			e.printStackTrace();
			LogUtil.log(getClass().getName() + " MalformedURLException" + e.getMessage());
			sendFail(e);
		} catch (IOException e) {
			e.printStackTrace();
			LogUtil.log(getClass().getName() + " IOException" + e.getMessage());
			sendFail(e);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.log(getClass().getName() + " Exception" + e.getMessage());
			sendFail(e);
		}
		return true;
	}

	// Tells the handler, on its own thread, that the download or the unzip failed: the HTTP status
	// or the exception.
	private void sendFail(Object reason) {
		Message sendMsg = handler.obtainMessage();
		sendMsg.what=3;
		sendMsg.obj=reason;
		handler.sendMessage(sendMsg);
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);  

		// update progress bar
		Message sendMsg = handler.obtainMessage();
		sendMsg.what=2;
		sendMsg.obj=values[0];
		handler.sendMessage(sendMsg);   
	}
	
	public void setContext(Context context){
		this.context = context;
	}
}
