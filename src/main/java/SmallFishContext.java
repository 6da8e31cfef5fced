/*
 * Holds the table of native functions this extension exposes, with each string constant serving as
 * the key the calling side uses to look up one FREFunction. getFunctions builds a new HashMap with
 * a new instance for each key, so the functions share no state through this class.
 */
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class SmallFishContext extends FREContext {

	/**
	 * These strings are the names callers pass to invoke a function, so renaming one breaks every
	 * caller that still uses the old string.
	 */
	public static final String UPDATE_FUNCTION = "update_function";
	public static final String EXIT_FUNCTION = "exit_function";
	public static final String LOG_FUNCTION = "log_function";
	public static final String DownAndOpenApk_FUNCTION = "downAndOpenApk_function";
	public static final String COPY_FUNCTION = "copy_function";
	public static final String DEL_FUNCTION = "del_function";
	public static final String DATA_FUNCTION = "data_function";
	public static final String NET_FUNCTION = "net_function";
	public static final String ALERT_FUNCTION = "alert_function";
	public static final String META_FUNCTION = "meta_function";
	public static final String FILES_FUNCTION = "files_function";
	public static final String CACHE_FUNCTION = "cache_function";
	public static final String DEVICE_FUNCTION = "device_function";
	public static final String RESTART_APP_FUNCTION = "restart_app_function";
	public static final String GET_FILE_MD5_FUNCTION = "get_file_md5_function";

	@Override
	public void dispose() {

	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// A new map and new function objects are made on each call, so no instance is reused
		// across calls to getFunctions.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put(UPDATE_FUNCTION, new UpdateFunction());
		functionMap.put(EXIT_FUNCTION, new ExitFunction());
		functionMap.put(LOG_FUNCTION,new LogFunction());
		functionMap.put(DownAndOpenApk_FUNCTION,new DownAndOpenApkFunction());
		functionMap.put(COPY_FUNCTION,new CopyFunction());
		functionMap.put(DEL_FUNCTION,new DelFilesFunction());
		functionMap.put(DATA_FUNCTION,new DataFunction());
		functionMap.put(NET_FUNCTION,new NetFunction());
		functionMap.put(ALERT_FUNCTION,new AlertFunction());
		functionMap.put(META_FUNCTION,new MetaDataFunction());
		functionMap.put(FILES_FUNCTION,new FilePathFunction());
		functionMap.put(CACHE_FUNCTION,new CachePathFunction());
		functionMap.put(DEVICE_FUNCTION,new DeviceIdFunction());
		// HashMap.put replaces an earlier entry when a key repeats, so each constant must stay
		// distinct for all fifteen functions to stay reachable.
		functionMap.put(RESTART_APP_FUNCTION,new RestartApp());
		functionMap.put(GET_FILE_MD5_FUNCTION,new GetFileMd5Function());
		
		return functionMap;
	}

}
