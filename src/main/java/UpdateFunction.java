/*
 * Downloads an update archive and applies it to the app's working copy in the files directory's
 * kaoi folder. call stores the context, builds a Handler and gives it to a DownloadTask started
 * with the URL in args[0]. The handler then acts on message codes: 1 carries the extracted files,
 * 2 is progress text and 3 is a download failure. For code 1, files under cache/update/ are
 * patches applied against a temporary old copy, and files under cache/add/ are copied whole.
 * Status events report progress and the result to the caller.
 */
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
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
import com.rendario.bsdiff.PatchUtil;
import com.zenvevan.update.DownloadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class UpdateFunction implements FREFunction 
{
	/**
	 * These fields are reassigned on each call and read later by the handler, so a second call
	 * also redirects events from any earlier download.
	 */
	private FREContext freContext;
	private Context  context;
	private String appName;
	private static String TAG="UpdateFunction";
	private List<String> oldNameList; 
	private Handler  handler;
	/**
	 * Ensures a pre-patch copy exists at oldApkPath. It first copies the current working file from
	 * newApkPath, and if that copy reports failure, it reads the bundled asset with the same
	 * relative path instead. If oldApkPath already exists, nothing is copied.
	 */
	private void makeTempCache(String updateFile,String oldApkPath,String cachePath,String newApkPath)
	{
		
		File  oldApkPrgFile = new File(oldApkPath);
		if(!oldApkPrgFile.exists())
		{
			boolean copyCompleted=FileUtils.copyFile(newApkPath,oldApkPath);
			if(!copyCompleted)
			{
				InputStream is;
				try {
					is = context.getAssets().open(updateFile);
					LogUtil.log(this.getClass().getName()+" 原始文件路径:"+oldApkPath);
					FileUtils.createDir(oldApkPrgFile, false);					
					FileUtils.copyFile(is,oldApkPath);	
					LogUtil.log(this.getClass().getName()+" 原始文件路径复制结束.....");
				}  			catch (IOException e) {							
					e.printStackTrace();
					LogUtil.log(this.getClass().getName()+" Error1="+e.getMessage());
				}				
				
			}else
			{
				LogUtil.log(this.getClass().getName()+" 从缓存路径复制结束.....");
			}
		}
		

		
	}
	
	@Override
	public FREObject call(FREContext callContext, FREObject[] args) 
	{
		freContext=callContext;
		context=  freContext.getActivity().getApplicationContext();
		
		appName= context.getApplicationInfo().packageName;
		LogUtil.log(this.getClass().getName()+" AppName:"+appName);
		
		// new Handler() binds to the Looper of the thread running call, so handleMessage runs on
		// that thread.
		handler=new Handler()
		{
		    public void handleMessage(Message msg) 
	    	{
		       switch(msg.what)  
		        {  
					case 1://执行更新
						
					 
							// For code 1, obj must be a List<File>; an empty list yields
							// PATCH_PROGRESS 0/0 followed directly by PATCH_COMPLETE.
							List<File>list=(List<File>)msg.obj;
						 	callBack("load compress data complete complete complete "+list.size());
						 	
						 	LogUtil.log(this.getClass().getName()+" load compress data complete complete complete "+list.size());
						 	String  fileDir=context.getCacheDir().getAbsolutePath()+"/";
						    String addDir =fileDir+"add/";
						    String updateBase =fileDir+"update/";
						    
						    String cacheDir=context.getFilesDir().getAbsolutePath()+"/";
							
							LogUtil.log(this.getClass().getName()+" Files:"+fileDir);
							LogUtil.log(this.getClass().getName()+" AddFiles:"+addDir);
							LogUtil.log(this.getClass().getName()+" UpdateFiles:"+updateBase);
							LogUtil.log(this.getClass().getName()+" Cache:"+cacheDir);
							
							oldNameList=new ArrayList<String>();
							String failure=null;
							int totalFileSize=list.size();
							LogUtil.log(this.getClass().getName()+" 差异包解压完毕,长度:"+totalFileSize);
							// Progress is sent as done/total: with 4 files the caller sees 0/4
							// here, then 1/4 through 4/4 after each file, whatever its branch or
							// outcome.
							freContext.dispatchStatusEventAsync("PATCH_PROGRESS", "0/"+totalFileSize);
									for( int i=0;i<totalFileSize;i++)
									{
										File eleFile=list.get(i);
										String  eleFileAbsolutePath=eleFile.getAbsolutePath();//目录+名字
										String eleFileName=eleFile.getName();//名字
										
										LogUtil.log(this.getClass().getName()+" 差异包名字:"+eleFileName);
						    
										LogUtil.log(this.getClass().getName()+" 差异包路径:"+eleFileAbsolutePath);
										
										// isInsideDir compares canonical paths, so an entry such
										// as <cache>/update/../x resolves to <cache>/x and falls
										// to the unknown branch.
										if(eleFileAbsolutePath.indexOf(updateBase)==0 && isInsideDir(eleFileAbsolutePath, updateBase))
										{
											// Example: <cache>/update/res/a.swf gives res/a.swf
											// and a target of <files>/kaoi/res/a.swf.
											String updateFilePath=eleFileAbsolutePath.replaceAll(updateBase, "");
											LogUtil.log(this.getClass().getName()+" 原始文件相对路径:"+updateFilePath);
											//复制到新工作目录,作为原始文件
											String newApkPath=cacheDir+"kaoi/"+updateFilePath;
																			
											
											// The index keeps copies apart when two entries share
											// a file name, e.g. i=3 and a.swf give
											// <cache>/_3_a.swf.
											String oldApkPath=fileDir+"_"+i+"_"+eleFileName;
										
											// The old copy has to be taken before doPatch, because
											// the patch output goes to newApkPath, the same file
											// the copy is read from.
											makeTempCache(updateFilePath,oldApkPath,fileDir,newApkPath);
											oldNameList.add(oldApkPath);

											try {
												LogUtil.log(this.getClass().getName()+" oldApkPath:"+oldApkPath);
												LogUtil.log(this.getClass().getName()+" newApkPath:"+newApkPath);
												LogUtil.log(this.getClass().getName()+" patchPath:"+eleFileAbsolutePath);
												
												FileUtils.createDir(newApkPath,false);
												LogUtil.log(this.getClass().getName()+" 创建新缓存目录    成功");
												PatchUtil.doPatch(oldApkPath,newApkPath,eleFileAbsolutePath);
												
												// The patch file is deleted only if doPatch returns
												// without throwing.
												FileUtils.delFile(eleFileAbsolutePath);
												LogUtil.log(this.getClass().getName()+" 差异缓存文件使用完毕,执行删除");
											} catch (Exception e) {
												LogUtil.log(this.getClass().getName()+" Error="+e.getMessage());
												// Only the last error's text is kept, and the loop
												// goes on with the remaining files.
												failure=e.toString();
												e.printStackTrace();
											}
										}else if(eleFileAbsolutePath.indexOf(addDir)==0 && isInsideDir(eleFileAbsolutePath, addDir))
										{
											
											String newFilePath=eleFileAbsolutePath.replaceAll(addDir, "");
											LogUtil.log(this.getClass().getName()+" 原始文件相对路径:"+newFilePath);
											
											
											String addPath=cacheDir+"kaoi/"+newFilePath;

											LogUtil.log(this.getClass().getName()+" add addPath="+addPath);
											FileUtils.delFile(addPath);
											LogUtil.log(this.getClass().getName()+" 新增缓存文件已存在,执行删除");
											try {
												
												InputStream in=new  FileInputStream(eleFile);
												File addFile=new File(addPath);
										
										        if(!addFile.getParentFile().exists())
										        {
										        	
										            addFile.getParentFile().mkdirs();
									 
										        }
												// A false return becomes a FileNotFoundException so
												// the same catch records it as a failure.
												if(!FileUtils.copyFile(in,addPath))
												{
													throw new FileNotFoundException(addPath);
												}
												LogUtil.log(this.getClass().getName()+" add file="+addPath+" succ");
											} catch (FileNotFoundException e) {
												LogUtil.log(this.getClass().getName()+" else error FileNotFoundException="+e.getMessage());
												failure=e.toString();
												e.printStackTrace();
											} 
									        
										}else
										{
											// Entries outside both directories are only logged,
											// yet they still count toward progress.
											LogUtil.log(this.getClass().getName()+" 未知资源="+eleFileAbsolutePath);
										}
										 
										 freContext.dispatchStatusEventAsync("PATCH_PROGRESS", (i+1)+"/"+totalFileSize);
									}
									
								    if(failure==null)
								    {
								    	freContext.dispatchStatusEventAsync("PATCH_COMPLETE","SUCESS");
								    }else
								    {
								    	freContext.dispatchStatusEventAsync("PATCH_FAIL",failure);
								    }
								    
								    // The temporary old copies are deleted only after the result
								    // event has been sent.
								    for (int i=0;i<oldNameList.size();i++) {
										FileUtils.delFile(oldNameList.get(i));
										LogUtil.log(this.getClass().getName()+" 原始缓存文件="+oldNameList.get(i)+"使用完毕,执行删除");
									}
									oldNameList.clear();
									LogUtil.log(this.getClass().getName()+" 资源合并成功,派发成功事件!");
								
					        
		   
						break;
					case 2:
						//回调进度
						freContext.dispatchStatusEventAsync("PROGRESS",msg.obj.toString());
					  break;
					case 3://下载失败
						LogUtil.log(this.getClass().getName()+" 游戏补丁下载失败!");
						freContext.dispatchStatusEventAsync("DOWN_FAIL",msg.obj.toString());
						
						break;
			     }  
			}  
	  	};  
	  	
	  	try
	  	{
	  		// Write permission is requested if missing, with request code 1, but the download
	  		// starts right away without waiting for the answer.
	  		if (ActivityCompat.checkSelfPermission(callContext.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) 
	  		{
	    				   LogUtil.log(this.getClass().getName()+"写入权限没开,请求开启权限");
	                       ActivityCompat.requestPermissions(callContext.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
	                    		   1);
	  		}
	  		// args[0] must hold the URL string; FRE type or validity errors are caught below and
	  		// only logged.
	  		String downLoadUrl =args[0].getAsString();
	  		DownloadTask downloadTask=new DownloadTask(handler);
	  		downloadTask.setContext(context);
	  		downloadTask.execute(downLoadUrl);
	  	} catch (IllegalStateException | FRETypeMismatchException | FREInvalidObjectException | FREWrongThreadException e)
	  	{
	  		LogUtil.log(this.getClass().getName()+" DownTask error="+e.getMessage());
			e.printStackTrace();
		}
		             
		
		return null;
	}
	
	/**
	 * Canonical paths resolve .. segments and symbolic links. The added separator keeps
	 * <cache>/update2 from counting as inside <cache>/update, and an IOException counts as
	 * outside.
	 */
	private static boolean isInsideDir(String path, String baseDir)
	{
		try {
			String base = new File(baseDir).getCanonicalPath() + File.separator;
			return new File(path).getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Sends str to the caller as a status event whose code is the TAG value.
	 */
	public void callBack(String str)
	{
		LogUtil.log(this.getClass().getName()+" CallBack"+str);
		freContext.dispatchStatusEventAsync(TAG, str);
	}

}
