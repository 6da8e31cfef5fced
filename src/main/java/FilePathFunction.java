/*
 * Returns the app's internal files directory as an absolute path string, the base under which
 * CopyFunction writes "kaoi/", or null if the path could not be read or wrapped.
 */
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.app.kaoi.tool.LogUtil;

public class FilePathFunction implements  FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		try {
			result = FREObject.newObject(context.getActivity().getApplicationContext().getFilesDir().getAbsolutePath());
		} catch (IllegalStateException e) {
			e.printStackTrace();
			LogUtil.log(this.getClass().getName()+" "+e.getMessage());
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
			LogUtil.log(this.getClass().getName()+" "+e.getMessage());
		}
		return result;
	}

}
