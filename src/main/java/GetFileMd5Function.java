/*
 * Returns the MD5 from FileUtils.getFileMD5 for the file at the path in the first argument, and
 * any exception, including an unreadable argument, is logged and yields null.
 */
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.app.kaoi.tool.FileUtils;
import com.app.kaoi.tool.LogUtil;

	public class GetFileMd5Function implements FREFunction {

		@Override
		public FREObject call(FREContext context, FREObject[] args) {
			FREObject result = null;
			try {
				String filePath = args[0].getAsString();
				String md5 = FileUtils.getFileMD5(filePath);
				if(!md5.equals(null)){
					result = FREObject.newObject(md5);
				}
			} catch (Exception e) {
				LogUtil.log(this.getClass().getName()+" AIR Log error="+e.getMessage());
			}

			return result;
		}
	}
