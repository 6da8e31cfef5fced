/*
 * Static ZIP helpers over java.util.zip that list entries, extract an archive to a folder, open
 * one entry as a stream and zip a folder recursively. Both extract methods route every entry name
 * through resolveEntry, which places it under the output folder and rejects names whose canonical
 * path leaves that folder. Directory entry names lose their trailing slash before use.
 */
package com.zenvevan.update;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * ZIP压缩解压工具类
 *
 */
public class Zip{

	/**
	 * Builds File objects from entry names only and creates nothing on disk. The two flags choose
	 * whether directory entries and file entries are kept.
	 */
	public static List<File> GetFileList(String zipFilePath, boolean includeDirectoryNode, boolean includeFileNode) throws Exception {
		List<File> fileList = new ArrayList<File>();
		ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFilePath));
		ZipEntry zipEntry;
		String szName = "";

		while ((zipEntry = inZip.getNextEntry()) != null) {
			szName = zipEntry.getName();
			/* 目录 */
			if (zipEntry.isDirectory()) {
				// Drops the trailing slash of a directory entry, so dir/ becomes dir.
				szName = szName.substring(0, szName.length() - 1);
				File file = new File(szName);
				if (includeDirectoryNode) {
					fileList.add(file);
				}
			}
			/* 文件 */
			else {
				File file = new File(szName);
				if (includeFileNode) {
					fileList.add(file);
				}
			}
		}
		inZip.close();
		return fileList;
	}

	/**
	 * Joins the entry name to the output folder and compares canonical paths. With output
	 * /data/out, a name of a/b.txt resolves to /data/out/a/b.txt and is returned, while ../x.txt
	 * resolves to /data/x.txt and throws IOException. The base folder itself is accepted. The
	 * returned File is the joined path, not the canonical one.
	 */
	private static File resolveEntry(String outPutFolder, String szName) throws IOException {
		String basePath = new File(outPutFolder + File.separator).getCanonicalPath();
		File target = new File(outPutFolder + File.separator + szName);
		String targetPath = target.getCanonicalPath();
		// Adding the separator stops a sibling such as /data/outer from passing as inside
		// /data/out.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
			throw new IOException("Entry is outside of the target dir: " + szName);
		}
		return target;
	}
	
	public static void UnZipFolder(InputStream zip, String outPutFolder)
			throws Exception {
		
		// The caller must pass a ZipInputStream; any other stream fails this cast.
		ZipInputStream inZip = (ZipInputStream)zip;
		ZipEntry zipEntry = null;
		String szName = "";

		while ((zipEntry = inZip.getNextEntry()) != null) {
			szName = zipEntry.getName();

			/* 目录 */
			if (zipEntry.isDirectory()) {
				szName = szName.substring(0, szName.length() - 1);
				File folder = resolveEntry(outPutFolder, szName);
				folder.mkdirs();
			}
			/* 文件 */
			else {
			
				File file = resolveEntry(outPutFolder, szName);
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				// An existing file is kept and then truncated by the output stream, so an entry
				// overwrites earlier contents.
				file.createNewFile();
				FileOutputStream out = new FileOutputStream(file);
				int len;
				byte[] buffer = new byte[1024];
				// Reading inZip stops at the end of the current entry, so each loop copies exactly
				// one entry.
				while ((len = inZip.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					out.flush();
				}
				out.close();
			}
		}
		inZip.close();
	}
	
	public static void UnZipFolder(String zipFile, String outPutFolder, List<File> files)
			throws Exception {
		
		ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFile));
		ZipEntry zipEntry = null;
		String szName = "";

		while ((zipEntry = inZip.getNextEntry()) != null) {
			szName = zipEntry.getName();

			/* 目录 */
			if (zipEntry.isDirectory()) {
				szName = szName.substring(0, szName.length() - 1);
				File folder = resolveEntry(outPutFolder, szName);
				folder.mkdirs();
			}
			/* 文件 */
			else {
			
				File file = resolveEntry(outPutFolder, szName);
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				FileOutputStream out = new FileOutputStream(file);
				int len;
				byte[] buffer = new byte[1024];
				while ((len = inZip.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					out.flush();
				}
				out.close();
				// Only regular files are recorded; directory entries are created but not added.
				files.add(file);
			}
		}
		inZip.close();
	}

	/**
	 * @param zipFile  待解压缩的ZIP包
	 * @param fileName 待解压缩的文件
	 * @return InputStream
	 * @throws Exception 
	 */
	public static InputStream UpZip(String zipFile, String fileName) throws Exception{
		ZipFile zf = new ZipFile(zipFile);
		// getEntry gives null for a name not in the archive.
		return zf.getInputStream(zf.getEntry(fileName));
	}

	//===========================================================================================================
	/**
	 * @param baseDir 要压缩的文件所在的文件夹，如C:/ IN/
	 * @param folderContainingFile 要压缩的文件或文件夹，相对于basedir的相对路径或文件(夹)名，如只压缩Android文件，则为Android/，即从C:/ IN/文件夹将Android文件压缩
	 * @param zipOutSteam 待输出文件File流
	 * @throws Exception
	 */
	private static void ZipFiles(String baseDir, String folderContainingFile, ZipOutputStream zipOutSteam) throws Exception {
		if (null == zipOutSteam) {
			return;
		}
		File f = new File(baseDir + folderContainingFile);
		//判断是否为文件
		if (f.isFile()) {
			ZipEntry zipEntry = new ZipEntry(folderContainingFile);
			FileInputStream fis = new FileInputStream(f);
			zipOutSteam.putNextEntry(zipEntry);
			int len;
			byte[] cache = new byte[4 * 1024];
			while ((len = fis.read(cache)) != -1) {
				zipOutSteam.write(cache, 0, len);
			}
			zipOutSteam.closeEntry();
			fis.close();
		} else {
			String fileList[] = f.list();
			//空文件夹的处理
			if (0 >= fileList.length) {
				zipOutSteam.putNextEntry(new ZipEntry(folderContainingFile + File.separator));
				zipOutSteam.closeEntry();
			}
			//非空文件夹的处理
			for (int i = 0; i < fileList.length; i++) {
				ZipFiles(baseDir, folderContainingFile + File.separator + fileList[i], zipOutSteam);
			}

		}
	}

	/**
	 * @param folder 要压缩的文件夹，如C:/AA
	 * @param targetAdress 待输出文件地址,如 C:/IN.zip
	 * @throws Exception 
	 */
	public static void ZipFolder(String folder, String targetAdress) throws Exception {
		ZipOutputStream zipOutStream = new ZipOutputStream(new FileOutputStream(targetAdress));
        File f = new File(folder);
        // Splitting the folder into parent and name makes entries start with the folder name, so
        // zipping /sd/AA yields entries like AA/x.txt.
        ZipFiles(f.getParent() + File.separator, f.getName(), zipOutStream);//注意这里的写法，保证根目录为源文件，而不会只压缩源文件里面的东西
        zipOutStream.finish();
        zipOutStream.close();
    }
	//===========================================================================================================
}
