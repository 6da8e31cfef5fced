package com.app.kaoi.tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileUtils {
	/**
	 * 文件复制<br>
	 * 把文件src拷贝到目标文件
	 * 
	 * @param src
	 *            原路径
	 * @param des
	 *            目标文件路径
	 * @return Boolean 返回是否复制成功
	 */
	@SuppressWarnings("resource")
	public static Boolean copyFile(File src, String des) {
		// A missing source or a directory gives false without touching des.
		if (src.exists() && src.isFile()) {
			try {
				return copyFile(new FileInputStream(src), des);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				LogUtil.log("复制文件:" + e.getMessage());
				return false;
			}
		}
		return false;
	}

	/**
	 * 文件复制<br>
	 * 把输入流fis的内容写入目标文件
	 * 
	 * @param fis
	 *            输入流
	 * @param des
	 *            目标文件路径
	 * @return Boolean 返回是否复制成功
	 */
	@SuppressWarnings("resource")
	public static Boolean copyFile(InputStream fis, String des) {
		// Overwrites des if it exists. Both streams are closed, whether the copy succeeds or not.
		try (fis; FileOutputStream fos = new FileOutputStream(des)) {
			byte[] buf = new byte[2048];
			int len = 0;
			int t = 0;
			while ((len = fis.read(buf)) != -1) {
				t += len;
				System.out.println(t);
				fos.write(buf, 0, len);
			}
		} catch (Exception e) {
			LogUtil.log("复制文件:" + e.getMessage());
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 文件复制<br>
	 * 把文件src拷贝到目标文件
	 * 
	 * @param src
	 *            原路径
	 * @param des
	 *            目标文件路径
	 * @return Boolean 返回是否复制成功
	 */
	public static Boolean copyFile(String src, String des) {
		return copyFile(new File(src), des);
	}

	/**
	 * 创建缓存目录
	 * 
	 * @param path
	 *            缓存目录
	 * @param del
	 *            如果存在是否删除
	 * @return Boolean 返回是否创建成功
	 */
	public static Boolean createDir(File path, Boolean del) {
		// Returns true only when path is absent after the optional delete. delFile keeps
		// directories, so del=true on an existing directory still returns false.
		if (path.exists() && del == false) {
			return false;
		}
		if (path.exists() && del) {
			delFile(path);
		}
		if (!path.exists()) {
			if (path.isDirectory()) {
				path.mkdirs();
				LogUtil.log("创建缓存目录:" + path.getAbsolutePath());
			} else {
				path.getParentFile().mkdirs();
				LogUtil.log("创建缓存目录父地址:"
						+ path.getParentFile().getAbsolutePath());
			}
			return true;
		}
		return false;
	}

	/**
	 * 创建缓存目录
	 * 
	 * @param LocalPath
	 *            缓存目录
	 * @param del
	 *            如果存在是否删除
	 * @return Boolean 返回是否创建成功
	 */
	public static Boolean createDir(String LocalPath, Boolean del) {
		return createDir(new File(LocalPath), del);
	}

	/**
	 * 递归删除文件夹下的文件或单个文件(文件夹本身保留)
	 * 
	 * @param delpath
	 *            要删除的文件
	 */
	public static void delFile(File delpath) {
		// Directories are emptied recursively but are not deleted themselves.
		if (delpath.isDirectory()) {
			File[] files = delpath.listFiles();
			for (int i = 0; i < files.length; i++) {
				delFile(files[i]);
			}
		} else {
			if (delpath.exists()) {
				delpath.delete();
				LogUtil.log("递归删除文件:" + delpath.getName());
			}
		}
	}

	/**
	 * 递归删除文件夹下的文件或单个文件(文件夹本身保留)
	 * 
	 * @param path
	 *            要删除的文件
	 */
	public static void delFile(String path) {
		delFile(new File(path));
	}

	/**
	 * 取文件的md5
	 * 
	 * @param path
	 *            文件路径
	 */

	public static String getFileMD5(String path) {
		// Stays null if the file cannot be opened or reading fails.
		FileInputStream in = null;
		String md5 = null;
		try {
			in = new FileInputStream(new File(path));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			LogUtil.log("文件不存在:" + path);
			return md5;
		}
		byte buffer[] = new byte[1024];
		int len;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			while ((len = in.read(buffer, 0, 1024)) != -1) {
				digest.update(buffer, 0, len);
			}
			in.close();
			byte[] b = digest.digest();
			md5 = "";
			for (int i = 0; i < b.length; i++) {
				// Adding 0x100 forces three hex digits and substring(1) keeps the last two, so
				// 0x0a becomes "10a", then "0a".
				md5 += Integer.toString((b[i] & 0xFF) + 0x100, 16).substring(1);
			}
		} catch (Exception e) {
			LogUtil.log("FileMD5 Exception :" + e.toString());
			return md5;
		}
		return md5;
	}
}
