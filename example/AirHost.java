// The start: plays the AIR runtime under Robolectric. It sets up the device, gives the AIR
// stand-in an Activity, loads the extension named by -Dext, makes the calls given in -Dcalls
// (a JSON array of [function, args...]; a nested array stands for a ByteArray) in one app
// session, and prints each return value, each status event and each ByteArray.
//   mvn -q test -Dtest=AirHost -Dext=SmallFishExtension -Dcalls='[["data_function","set","k","v"]]'
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREByteArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class AirHost {
	public static final String DEVICE_ID = "860000000000001";

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		ActivityController<Activity> app = startApp();
		FREContext context = load(System.getProperty("ext"));
		Map<String, FREFunction> functions = context.getFunctions();
		JSONArray calls = new JSONArray(System.getProperty("calls", "[]"));
		for (int i = 0; i < calls.length(); i++) {
			JSONArray call = calls.getJSONArray(i);
			Object[] args = new Object[call.length() - 1];
			for (int k = 0; k < args.length; k++) {
				args[k] = call.get(k + 1);
			}
			FREObject[] freArgs = toFRE(args);
			FREObject result = functions.get(call.getString(0)).call(context, freArgs);
			System.out.println("return " + call.getString(0) + " " + result);
			idleUntilDone();
			for (FREObject arg : freArgs) {
				if (arg instanceof FREByteArray) {
					System.out.println("bytearray " + Arrays.toString(bytesOf((FREByteArray) arg)));
				}
			}
		}
		app.pause().stop().destroy();
	}

	/** Sets up the device as a user's phone (storage mounted, a device id, permissions granted) and starts the app's Activity. */
	public static ActivityController<Activity> startApp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application application = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
		shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
				Manifest.permission.ACCESS_WIFI_STATE);
		ActivityController<Activity> app = Robolectric.buildActivity(Activity.class).setup();
		AndroidActivityWrapper.GetAndroidActivityWrapper().setActivity(app.get());
		return app;
	}

	/** Loads an extension by its class name as the runtime does and returns its context. */
	public static FREContext load(String extensionClass) throws Exception {
		FREExtension extension = (FREExtension) Class.forName(extensionClass).getDeclaredConstructor().newInstance();
		extension.initialize();
		return extension.createContext("");
	}

	/** Calls a function of the context's map by its key with the given values as FREObjects. */
	public static FREObject call(FREContext context, Map<String, FREFunction> functions, String function,
			Object... args) {
		return functions.get(function).call(context, toFRE(args));
	}

	/** The last status event of the context with that code, as { code, level }, or null if none. */
	public static String[] lastEvent(FREContext context, String code) {
		String[] last = null;
		for (String[] event : context.getStatusEvents()) {
			if (event[0].equals(code)) {
				last = event;
			}
		}
		return last;
	}

	/** Strings, ints, doubles and booleans become FREObjects; byte[] and JSON arrays ByteArrays. */
	public static FREObject[] toFRE(Object... values) {
		FREObject[] objects = new FREObject[values.length];
		try {
			for (int i = 0; i < values.length; i++) {
				Object value = values[i];
				if (value instanceof JSONArray) {
					JSONArray array = (JSONArray) value;
					byte[] bytes = new byte[array.length()];
					for (int k = 0; k < bytes.length; k++) {
						bytes[k] = (byte) array.getInt(k);
					}
					value = bytes;
				}
				if (value instanceof byte[]) {
					objects[i] = FREByteArray.newByteArray((byte[]) value);
				} else if (value instanceof Integer) {
					objects[i] = FREObject.newObject((Integer) value);
				} else if (value instanceof Number) {
					objects[i] = FREObject.newObject(((Number) value).doubleValue());
				} else if (value instanceof Boolean) {
					objects[i] = FREObject.newObject((Boolean) value);
				} else {
					objects[i] = FREObject.newObject(value instanceof String ? (String) value : null);
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		return objects;
	}

	public static byte[] bytesOf(FREByteArray array) throws Exception {
		array.acquire();
		ByteBuffer buffer = array.getBytes();
		byte[] bytes = new byte[buffer.remaining()];
		buffer.get(bytes);
		array.release();
		return bytes;
	}

	/** Idles the main looper until no background task runs and no message waits. */
	public static void idleUntilDone() throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int quiet = 0; quiet < 3; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
					&& shadowOf(Looper.getMainLooper()).isIdle();
			quiet = idle ? quiet + 1 : 0;
		}
	}
}
