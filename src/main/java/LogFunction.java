/*
 * Writes the first argument to LogUtil, prefixed with the class name and " AIR Log:", so "hi" is
 * logged as "LogFunction AIR Log:hi".
 */
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.app.kaoi.tool.LogUtil;

public class LogFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			String result = args[0].getAsString();
			LogUtil.log(this.getClass().getName()+" AIR Log:"+result);
		} catch (Exception e) {
			LogUtil.log(this.getClass().getName()+" AIR Log error="+e.getMessage());
		}
		return null;
	}
}
