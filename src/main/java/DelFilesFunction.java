/*
 * Deletes what lies at the path given as the first argument through FileUtils.delFile, logs the
 * path and returns null.
 */
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.app.kaoi.tool.FileUtils;
import com.app.kaoi.tool.LogUtil;

public class DelFilesFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String path = null;
		try {
			path = args[0].getAsString();
		} catch (IllegalStateException | FRETypeMismatchException
				| FREInvalidObjectException | FREWrongThreadException e1) {
			e1.printStackTrace();
			LogUtil.log(this.getClass().getName()+"获取参数错误,Error:"+e1.getMessage());
		}

		// Runs even when the argument could not be read, in which case path is still null here.
		FileUtils.delFile(path);
		LogUtil.log(this.getClass().getName()+"成功删除:"+path);
		return null;
	}

}
