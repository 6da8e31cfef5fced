/*
 * Reports the active network state to AIR as JSON text such as {"net":true,"wifi":false}, which
 * the caller must parse. A missing network-state or wifi-state permission triggers a request, but
 * the check runs right away without waiting for the answer.
 */
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.ActivityCompat;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.app.kaoi.tool.LogUtil;

public class NetFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		if (ActivityCompat.checkSelfPermission(context.getActivity(),
				Manifest.permission.ACCESS_NETWORK_STATE)
				!= PackageManager.PERMISSION_GRANTED
				|| ActivityCompat.checkSelfPermission(context.getActivity(),
				Manifest.permission.ACCESS_WIFI_STATE)
				!= PackageManager.PERMISSION_GRANTED) {
			LogUtil.log(this.getClass().getName()
					+ " ACCESS_NETWORK_STATE或者ACCESS_NETWORK_STATE权限没开,请求开启权限");
			ActivityCompat
					.requestPermissions(
							context.getActivity(),
							new String[] { Manifest.permission.ACCESS_NETWORK_STATE,Manifest.permission.ACCESS_WIFI_STATE},
							1);
		}
		ConnectivityManager manager = 
				(ConnectivityManager) 
				context.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		Boolean net = false, wifi = false;
		// net needs an active network that reports itself available, while wifi checks only the
		// active network's type. So an unavailable active wifi network gives
		// {"net":false,"wifi":true}, and no active network gives both false.
		if(info != null && info.isAvailable()){
			net = true;
		}
		if(info!=null && info.getType()==ConnectivityManager.TYPE_WIFI){
			wifi = true;
		}
		try {
			result = FREObject.newObject("{\"net\":"+ net +",\"wifi\":"+wifi+"}");
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
			LogUtil.log(this.getClass().getName()+" wifi check error="+e.getMessage());
		}
		return result;
	}

}
