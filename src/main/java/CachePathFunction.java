/*
 * Returns the application's cache directory as an absolute path string, or null when the activity
 * cannot be reached or the path cannot be wrapped for AIR.
 */
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.app.kaoi.tool.LogUtil;

public class CachePathFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		try {
			result = FREObject.newObject(context.getActivity()
					.getApplicationContext().getCacheDir().getAbsolutePath());
		} catch (IllegalStateException e) {
			e.printStackTrace();
			LogUtil.log(this.getClass().getName() + " IllegalStateException "
					+ e.getMessage());
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
			LogUtil.log(this.getClass().getName() + " IllegalStateException "
					+ e.getMessage());
		}
		// Stays null if either exception was caught.
		return result;
	}

}
