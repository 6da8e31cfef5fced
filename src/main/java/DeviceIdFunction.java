/*
 * Reads the device identifier from the telephony service and returns it to AIR as a string. Any
 * exception while reading is logged and leaves the value null, and that null is still passed to
 * FREObject.newObject.
 */
import android.content.Context;
import android.telephony.TelephonyManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.app.kaoi.tool.LogUtil;

public class DeviceIdFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String result = null;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getActivity()
					.getSystemService(Context.TELEPHONY_SERVICE);
			result = telephonyManager.getDeviceId();
		} catch (Exception e1) {
			e1.printStackTrace();
			LogUtil.log(this.getClass().getName()+"获取参数错误,Error:"+e1.getMessage());
		}
		FREObject frt = null;
		try {
			frt = FREObject.newObject(result);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
			LogUtil.log(this.getClass().getName()+"获取参数错误,Error:"+e.getMessage());
		}
		return frt;
	}

}
