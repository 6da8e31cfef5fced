/*
 * Tests the extension's download functions against a local HTTP server that returns the bytes in
 * served for /file and a 404 for any other path. update_function must fetch a zip, apply each
 * bsdiff patch under update/ to the same path in files/kaoi (or to the bundled asset when kaoi
 * lacks it), copy each add/ entry there, and report progress and the end as status events.
 * downAndOpenApk_function must save the download on external storage and start the package
 * installer on it. Each test sets served before its call, then runs the main looper until idle
 * before reading events, because answers are posted there.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SmallFishDownloadTest {
	/**
	 * The content that every update patch in these tests must produce; ADDED is the expected
	 * content of the copied add/ entry.
	 */
	private static final byte[] NEW_LEVEL = "level one\nfield 20x40\nplayers 12\nreferee 1\n".getBytes();
	private static final byte[] ADDED = "a new file".getBytes();

	private Activity activity;
	private FREContext context;
	private Map<String, FREFunction> functions;
	private HttpServer server;
	/**
	 * Read on the server's thread when a request arrives, so each test assigns it before calling
	 * the function.
	 */
	private byte[] served;

	@Before
	public void setUp() throws Exception {
		activity = AirHost.startApp().get();
		context = AirHost.load("SmallFishExtension");
		functions = context.getFunctions();
		// Port 0 lets the system pick a free port, which url() reads back; backlog 0 takes the
		// system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			boolean found = exchange.getRequestURI().getPath().equals("/file");
			// A length of -1 sends no body, so a 404 has an empty response; a 200 announces
			// exactly served.length bytes.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? served.length : -1);
			if (found) {
				OutputStream out = exchange.getResponseBody();
				out.write(served);
				out.close();
			}
			// Closed on both branches so the client sees the end of every response.
			exchange.close();
		});
		server.start();
	}

	@After
	public void tearDown() {
		// Zero delay stops at once, so the next test gets a new server on a new port.
		server.stop(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/**
	 * Tests read element 1 as the event's level and expect null when no event of that code has
	 * been dispatched.
	 */
	private String[] lastEvent(String code) {
		return AirHost.lastEvent(context, code);
	}

	/** The code of the last PATCH_COMPLETE or PATCH_FAIL event. */
	private String patchEnd() {
		// Keeps overwriting, so the result is the later of the two kinds; null if neither was
		// dispatched.
		String end = null;
		for (String[] event : context.getStatusEvents()) {
			if (event[0].equals("PATCH_COMPLETE") || event[0].equals("PATCH_FAIL")) {
				end = event[0];
			}
		}
		return end;
	}

	/** Waits, without running the main looper, for the background task's answer; it must wait for that looper. */
	private void assertAnsweredOnTheMainLooper(String code) throws Exception {
		// Polls up to 500 times 20 ms (about 10 s) while the event is absent and the main looper
		// has nothing queued. If the event appears before the looper runs, it was dispatched
		// straight from the background thread and assertNull fails. Otherwise idleUntilDone runs
		// the queued work that dispatches it.
		for (int i = 0; i < 500 && lastEvent(code) == null && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(20);
		}
		assertNull(lastEvent(code));
		AirHost.idleUntilDone();
	}

	/** A URL on a port where nothing listens. */
	private static String closedUrl() throws Exception {
		// Binding to port 0 and closing at once leaves a port nobody listens on, so a connection
		// there is refused and gives a ConnectException.
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		socket.close();
		return "http://127.0.0.1:" + socket.getLocalPort() + "/file";
	}

	private File kaoi(String name) {
		return new File(activity.getFilesDir(), "kaoi/" + name);
	}

	/** A bsdiff patch from oldBytes to newBytes. */
	private static byte[] patch(byte[] oldBytes, byte[] newBytes) throws Exception {
		// Runs the bsdiff program found on the PATH with old, new and patch file arguments; a
		// nonzero exit fails the test.
		File dir = Files.createTempDirectory("patch").toFile();
		File oldFile = new File(dir, "old");
		File newFile = new File(dir, "new");
		File patch = new File(dir, "patch");
		Files.write(oldFile.toPath(), oldBytes);
		Files.write(newFile.toPath(), newBytes);
		Process bsdiff = new ProcessBuilder("bsdiff", oldFile.getPath(), newFile.getPath(), patch.getPath())
				.inheritIO().start();
		assertEquals(0, bsdiff.waitFor());
		return Files.readAllBytes(patch.toPath());
	}

	/** A zip of the given entries, each a name followed by its bytes. */
	private static byte[] zip(Object... entries) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		// Arguments alternate name and bytes: zip("a", x, "b", y) makes two entries, and an odd
		// count throws on entries[i + 1].
		for (int i = 0; i < entries.length; i += 2) {
			zip.putNextEntry(new ZipEntry((String) entries[i]));
			zip.write((byte[]) entries[i + 1]);
		}
		// Closing writes the zip's central directory; the bytes read before it would not form a
		// complete archive.
		zip.close();
		return bytes.toByteArray();
	}

	/** A zip holding a bsdiff patch from oldLevel to NEW_LEVEL as update/data/level1.txt, and an added file. */
	private static byte[] updateZip(byte[] oldLevel) throws Exception {
		// The update/ prefix maps to kaoi/data/level1.txt, and add/extra/notes.txt to
		// kaoi/extra/notes.txt.
		return zip("update/data/level1.txt", patch(oldLevel, NEW_LEVEL), "add/extra/notes.txt", ADDED);
	}

	private void update() throws Exception {
		AirHost.call(context, functions, "update_function", url("/file"));
		AirHost.idleUntilDone();
		// The level is compared with the exact spelling the extension sends; "2/2" is the progress
		// after both entries.
		assertEquals("SUCESS", lastEvent("PATCH_COMPLETE")[1]);
		assertEquals("2/2", lastEvent("PATCH_PROGRESS")[1]);
		assertArrayEquals(NEW_LEVEL, Files.readAllBytes(kaoi("data/level1.txt").toPath()));
		assertArrayEquals(ADDED, Files.readAllBytes(kaoi("extra/notes.txt").toPath()));
	}

	@Test
	public void updatePatchesTheFileInFilesKaoiAndAddsNewFiles() throws Exception {
		byte[] oldLevel = "level one\nfield 10x10\n".getBytes();
		kaoi("data").mkdirs();
		Files.write(kaoi("data/level1.txt").toPath(), oldLevel);
		served = updateZip(oldLevel);

		update();
	}

	@Test
	public void updatePatchesTheAssetWhenFilesKaoiLacksIt() throws Exception {
		// The patch is made against the bundled asset, so it only applies if the extension reads
		// the asset when kaoi has no such file.
		served = updateZip(Files.readAllBytes(new File("example/assets/data/level1.txt").toPath()));
		assertFalse(kaoi("data/level1.txt").exists());

		update();
	}

	@Test
	public void updatePatchesEachOfTwoFilesOfTheSameName() throws Exception {
		// Both files share one name in folders a and b, with different old and new contents, so a
		// patch applied by file name alone to the wrong file would fail.
		byte[][] old = { "red 1\n".getBytes(), "blue team 22\n".getBytes() };
		byte[][] now = { "red 10\nred 11\n".getBytes(), "blue team 220\n".getBytes() };
		String[] dirs = { "a", "b" };
		for (int i = 0; i < 2; i++) {
			kaoi(dirs[i]).mkdirs();
			Files.write(kaoi(dirs[i] + "/level1.txt").toPath(), old[i]);
		}
		served = zip("update/a/level1.txt", patch(old[0], now[0]), "update/b/level1.txt", patch(old[1], now[1]));

		AirHost.call(context, functions, "update_function", url("/file"));
		AirHost.idleUntilDone();
		assertEquals("PATCH_COMPLETE", patchEnd());
		for (int i = 0; i < 2; i++) {
			assertArrayEquals(now[i], Files.readAllBytes(kaoi(dirs[i] + "/level1.txt").toPath()));
		}
	}

	@Test
	public void updateTellsAPatchOrACopyThatFails() throws Exception {
		// Bytes that are not a bsdiff patch must end the update with PATCH_FAIL.
		served = zip("update/data/level1.txt", "not a patch".getBytes());
		AirHost.call(context, functions, "update_function", url("/file"));
		AirHost.idleUntilDone();
		assertEquals("PATCH_FAIL", patchEnd());

		// A file where the added file's folder should be.
		kaoi("data").mkdirs();
		Files.write(kaoi("data/level1.txt").toPath(), "level".getBytes());
		// The entry needs data/level1.txt as a folder, but that path is a file, so the copy cannot
		// create it.
		served = zip("add/data/level1.txt/notes.txt", ADDED);
		AirHost.call(context, functions, "update_function", url("/file"));
		AirHost.idleUntilDone();
		assertEquals("PATCH_FAIL", patchEnd());
	}

	@Test
	public void updateTellsAFailedDownload() throws Exception {
		AirHost.call(context, functions, "update_function", url("/missing"));
		// Also checks that the failure is posted to the main looper; the level is the HTTP status.
		assertAnsweredOnTheMainLooper("DOWN_FAIL");
		assertEquals("404", lastEvent("DOWN_FAIL")[1]);

		AirHost.call(context, functions, "update_function", closedUrl());
		AirHost.idleUntilDone();
		// With nothing listening, the level holds the exception, expected to name
		// ConnectException.
		assertTrue(lastEvent("DOWN_FAIL")[1].contains("ConnectException"));
	}

	@Test
	public void apkIsDownloadedThenHandedToTheInstaller() throws Exception {
		served = new byte[10000];
		// Fills 10000 bytes with i mod 256, so a dropped or reordered chunk changes the file.
		for (int i = 0; i < served.length; i++) {
			served[i] = (byte) i;
		}
		AirHost.call(context, functions, "downAndOpenApk_function", url("/file"));
		AirHost.idleUntilDone();

		File apk = new File(Environment.getExternalStorageDirectory(), "updateKaoi/" + activity.getPackageName() + ".apk");
		assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
		// The last progress event gives the percentage, ending at "100".
		assertEquals("100", lastEvent("APK_PROGRESS")[1]);
		Intent installer = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals(Uri.fromFile(apk), installer.getData());
		assertEquals("application/vnd.android.package-archive", installer.getType());
	}

	@Test
	public void apkDownloadFailureIsTold() throws Exception {
		AirHost.call(context, functions, "downAndOpenApk_function", url("/missing"));
		assertAnsweredOnTheMainLooper("APK_DOWN_FAIL");
		List<String[]> events = context.getStatusEvents();
		// After the failure no other event may follow it.
		assertEquals("APK_DOWN_FAIL", events.get(events.size() - 1)[0]);

		AirHost.call(context, functions, "downAndOpenApk_function", closedUrl());
		AirHost.idleUntilDone();
		assertTrue(lastEvent("APK_DOWN_FAIL")[1].contains("ConnectException"));
	}
}
