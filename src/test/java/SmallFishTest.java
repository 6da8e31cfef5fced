/*
 * Tests the extension's functions that answer at once: stored key values, copying an asset to
 * files/kaoi, clearing a folder, network state as JSON, a three-button alert, manifest meta
 * values, app paths and device id, file MD5, logging, exit and restart. Each test loads the
 * extension through AirHost in setUp and calls functions by their key, reading the returned
 * FREObject as a string. The alert test also reads the status events that the extension dispatches
 * after a button press.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SmallFishTest {
	private Activity activity;
	private FREContext context;
	private Map<String, FREFunction> functions;

	@Before
	public void setUp() throws Exception {
		activity = AirHost.startApp().get();
		context = AirHost.load("SmallFishExtension");
		functions = context.getFunctions();
	}

	/**
	 * A null result gives null, which the unset-key and missing-file tests rely on.
	 */
	private String call(String function, Object... args) throws Exception {
		FREObject result = AirHost.call(context, functions, function, args);
		return result == null ? null : result.getAsString();
	}

	private File kaoi(String name) {
		return new File(activity.getFilesDir(), "kaoi/" + name);
	}

	@Test
	public void dataSetThenGetReturnsTheValueAndAnUnsetKeyNull() throws Exception {
		// Setting a key answers with the stored value.
		assertEquals("Ann", call("data_function", "set", "name", "Ann"));
		assertEquals("Ann", call("data_function", "get", "name"));
		assertNull(call("data_function", "get", "neverSet"));
	}

	@Test
	public void copyPutsTheAssetUnderFilesKaoi() throws Exception {
		call("copy_function", "data/level1.txt");
		assertArrayEquals(Files.readAllBytes(new File("example/assets/data/level1.txt").toPath()),
				Files.readAllBytes(kaoi("data/level1.txt").toPath()));
		// The copy leaves no file descriptor open on the file it wrote.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				// The canonical path is compared because the links give resolved paths. A
				// descriptor closed between listing and reading throws IOException and is skipped.
				assertNotEquals(kaoi("data/level1.txt").getCanonicalFile().toPath(), Files.readSymbolicLink(fd.toPath()));
			} catch (IOException closed) {
			}
		}
	}

	@Test
	public void delEmptiesTheFolderAndKeepsIt() throws Exception {
		File sub = kaoi("old/sub");
		sub.mkdirs();
		Files.write(kaoi("old/a.txt").toPath(), "a".getBytes());
		Files.write(new File(sub, "b.txt").toPath(), "b".getBytes());

		call("del_function", kaoi("old").getAbsolutePath());

		assertTrue(kaoi("old").isDirectory());
		assertFalse(kaoi("old/a.txt").exists());
		assertFalse(new File(sub, "b.txt").exists());
	}

	@Test
	public void netTellsAWifiNetworkFromNone() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// An available, connected Wi-Fi network with subtype 0.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Compared as exact text, so key order and spacing matter.
		assertEquals("{\"net\":true,\"wifi\":true}", call("net_function"));

		// No active network makes both flags false.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertEquals("{\"net\":false,\"wifi\":false}", call("net_function"));
	}

	@Test
	public void alertShowsItsLabelsAndTellsWhichButtonWasPressed() throws Exception {
		// Index i ties each button to its label and to the event level: pressing the neutral
		// "Later" button must give ALERT_MESSAGE with level "1".
		int[] buttons = { AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_POSITIVE };
		for (int i = 0; i < buttons.length; i++) {
			call("alert_function", "Title", "Message", "No", "Later", "Yes");
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Title", shadowOf(dialog).getTitle().toString());
			assertEquals("Message", shadowOf(dialog).getMessage().toString());
			assertEquals(new String[] { "No", "Later", "Yes" }[i], dialog.getButton(buttons[i]).getText().toString());

			dialog.getButton(buttons[i]).performClick();
			// Runs the work the click queued, so the event is dispatched and the dialog dismissed
			// before the checks.
			shadowOf(Looper.getMainLooper()).idle();

			List<String[]> events = context.getStatusEvents();
			assertArrayEquals(new String[] { "ALERT_MESSAGE", String.valueOf(i) }, events.get(events.size() - 1));
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void metaReturnsStringAndIntValues() throws Exception {
		assertEquals("kaoi", call("meta_function", "markname"));
		// An int meta value comes back as its decimal string.
		assertEquals("1001", call("meta_function", "markappid"));
	}

	@Test
	public void pathsAndDeviceIdComeFromTheApp() throws Exception {
		assertEquals(activity.getFilesDir().getAbsolutePath(), call("files_function"));
		assertEquals(activity.getCacheDir().getAbsolutePath(), call("cache_function"));
		assertEquals(AirHost.DEVICE_ID, call("device_function"));
	}

	@Test
	public void md5OfAFileAndNullForAMissingOne() throws Exception {
		File file = new File(activity.getFilesDir(), "abc.txt");
		Files.write(file.toPath(), "abc".getBytes());
		// The MD5 of "abc" as 32 lowercase hex digits; a missing file gives null.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", call("get_file_md5_function", file.getAbsolutePath()));
		assertNull(call("get_file_md5_function", new File(activity.getFilesDir(), "none").getAbsolutePath()));
	}

	@Test
	public void logWritesUnderTheAneTag() throws Exception {
		call("log_function", "hello");
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ane")) {
			// Only the end of the message is checked, so a prefix before "AIR Log:" is allowed.
			logged |= item.msg.endsWith("AIR Log:hello");
		}
		assertTrue(logged);
	}

	@Test
	public void exitKillsTheProcessAndExits() throws Exception {
		// Starts at -1 so a missing System.exit call shows as a failed comparison with 0.
		final int[] status = { -1 };
		SecurityManager previous = System.getSecurityManager();
		// Allows every other permission but traps System.exit: the code is recorded and the throw
		// keeps the JVM running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit trapped");
			}
		});
		try {
			call("exit_function");
		} finally {
			// The previous manager is restored even when the call throws, so later tests can exit
			// normally.
			System.setSecurityManager(previous);
		}
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertEquals(0, status[0]);
	}

	@Test
	public void restartSchedulesTheActivityThenKillsTheProcess() throws Exception {
		call("restart_app_function");

		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// The alarm's PendingIntent must start the test's own activity class; the process must
		// also be killed.
		assertEquals(activity.getClass().getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation)
				.getSavedIntent().getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
