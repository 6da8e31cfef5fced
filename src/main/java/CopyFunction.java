/*
 * Copies one asset, named by the first argument, out of the APK's assets into the app's internal
 * files directory under "kaoi/", replacing any earlier copy. Failures are only logged, and null is
 * always returned.
 */
import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.app.kaoi.tool.FileUtils;
import com.app.kaoi.tool.LogUtil;

import java.io.File;
import java.io.InputStream;

/**
 * 将assets中的文件复制到files/kaoi/目录
 *
 */
public class CopyFunction implements FREFunction {

	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {
		InputStream is;

        Context context = freContext.getActivity().getApplicationContext(); // 获取ApplicationContext
        String assetName = null;
        try {
			assetName = args[0].getAsString();
		} catch (IllegalStateException | FRETypeMismatchException
				| FREInvalidObjectException | FREWrongThreadException e1) {
			e1.printStackTrace();
			LogUtil.log(this.getClass().getName()+"获取参数错误,Error:"+e1.getMessage());
		}
        try {
        	// The asset name keeps its sub-folders, so "img/a.png" lands at
        	// <files>/kaoi/img/a.png.
        	String cachePath = context.getFilesDir().getAbsolutePath()+"/kaoi/";
			is = context.getAssets().open(assetName);
			cachePath = cachePath+ assetName;
			LogUtil.log(this.getClass().getName()+"复制文件路径:"+cachePath);
			// The old copy is deleted first and missing parent folders are created, so the copy
			// also works when the asset path brings new sub-folders.
			FileUtils.delFile(cachePath);
			File f = new File(cachePath);
			if(!f.getParentFile().exists()){
				f.getParentFile().mkdirs();
			}
			FileUtils.copyFile(is, cachePath);
		} catch (Exception e) {			
			e.printStackTrace();			
			LogUtil.log(this.getClass().getName()+"复制缓存文件失败,Error:" + e.getMessage() );
		}
		return null;
	}

}
