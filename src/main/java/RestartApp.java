/*
 * Restarts the host app: it builds an intent for the activity class attached to the extension
 * context, schedules it through AlarmManager, then kills its own process so the alarm can launch
 * that activity again. Any exception is logged, and the call always returns null.
 */
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.app.kaoi.tool.LogUtil;

public class RestartApp implements FREFunction {

	@Override
	public FREObject call(FREContext callContext, FREObject[] args) {
		
		try{
	        LogUtil.log(this.getClass().getName()+"RestartApp");
			Activity activity = callContext.getActivity();
			 Application androidApp = activity.getApplication();  
	        Intent intent = new Intent(androidApp.getApplicationContext(), activity.getClass());  
	          
	        PendingIntent restartIntent = PendingIntent.getActivity(androidApp.getApplicationContext(), 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);  
	        AlarmManager mgr = (AlarmManager) androidApp.getSystemService(Context.ALARM_SERVICE);  
	        // The alarm must be set before killProcess on the next line, since no code in this
	        // process runs after that call.
	        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1, restartIntent); // 1毫秒后重启应用  
	  
	        android.os.Process.killProcess(android.os.Process.myPid()); 
		}catch(Exception e){
			e.printStackTrace();
			LogUtil.log(this.getClass().getName()+" "+e.getMessage());
		}
		
		
		return null;
	}

	
}
