/*
 * Acts as a small key-value store over Preferences: mode "set" stores the third argument under the
 * key, and the call then returns the stored string for that key, so any other mode just reads it.
 */
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.app.kaoi.tool.LogUtil;
import com.app.kaoi.tool.Preferences;
import com.app.kaoi.tool.Tools;

public class DataFunction implements FREFunction  {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String mode = null, key = null, value = null;
		FREObject result = null;
		try {
			mode = args[0].getAsString();
			key = args[1].getAsString();
			if(mode.equals("set")){
				value = args[2].getAsString();
			}

		} catch (IllegalStateException | FRETypeMismatchException
				| FREInvalidObjectException | FREWrongThreadException e1) {
			e1.printStackTrace();
			LogUtil.log(this.getClass().getName()+"获取参数错误,Error:"+e1.getMessage());			
			// Clearing the value here means a "set" whose value could not be read stores null.
			value = null;
		}
		Tools.init(context.getActivity().getApplicationContext());
		// The constant-first comparison handles a null mode, which happens when the first argument
		// could not be read, by skipping the store.
		if("set".equals(mode)){
			Preferences.put(key, value);
		}

		try {
			result = FREObject.newObject(Preferences.getString(key));
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
			LogUtil.log(this.getClass().getName()+"获取参数错误,Error:"+e.getMessage());
		}
		return result;
	}

}
