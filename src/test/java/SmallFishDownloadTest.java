import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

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
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SmallFishDownloadTest {
	private static final byte[] NEW_LEVEL = "level one\nfield 20x40\nplayers 12\nreferee 1\n".getBytes();
	private static final byte[] ADDED = "a new file".getBytes();

	private Activity activity;
	private FREContext context;
	private Map<String, FREFunction> functions;
	private HttpServer server;
	private byte[] served;

	@Before
	public void setUp() throws Exception {
		activity = AirHost.startApp().get();
		context = AirHost.load("SmallFishExtension");
		functions = context.getFunctions();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			boolean found = exchange.getRequestURI().getPath().equals("/file");
			exchange.sendResponseHeaders(found ? 200 : 404, found ? served.length : -1);
			if (found) {
				OutputStream out = exchange.getResponseBody();
				out.write(served);
				out.close();
			}
			exchange.close();
		});
		server.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	private String[] lastEvent(String code) {
		String[] last = null;
		for (String[] event : context.getStatusEvents()) {
			if (event[0].equals(code)) {
				last = event;
			}
		}
		return last;
	}

	private File kaoi(String name) {
		return new File(activity.getFilesDir(), "kaoi/" + name);
	}

	/** A zip holding a bsdiff patch from oldLevel to NEW_LEVEL as update/data/level1.txt, and an added file. */
	private static byte[] updateZip(byte[] oldLevel) throws Exception {
		File dir = Files.createTempDirectory("patch").toFile();
		File oldFile = new File(dir, "old");
		File newFile = new File(dir, "new");
		File patch = new File(dir, "patch");
		Files.write(oldFile.toPath(), oldLevel);
		Files.write(newFile.toPath(), NEW_LEVEL);
		Process bsdiff = new ProcessBuilder("bsdiff", oldFile.getPath(), newFile.getPath(), patch.getPath())
				.inheritIO().start();
		assertEquals(0, bsdiff.waitFor());

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("update/data/level1.txt"));
		zip.write(Files.readAllBytes(patch.toPath()));
		zip.putNextEntry(new ZipEntry("add/extra/notes.txt"));
		zip.write(ADDED);
		zip.close();
		return bytes.toByteArray();
	}

	private void update() throws Exception {
		AirHost.call(context, functions, "update_function", url("/file"));
		AirHost.idleUntilDone();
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
		served = updateZip(Files.readAllBytes(new File("example/assets/data/level1.txt").toPath()));
		assertFalse(kaoi("data/level1.txt").exists());

		update();
	}

	@Test
	public void updateTellsAFailedDownload() throws Exception {
		AirHost.call(context, functions, "update_function", url("/missing"));
		AirHost.idleUntilDone();
		assertEquals("404", lastEvent("DOWN_FAIL")[1]);
	}

	@Test
	public void apkIsDownloadedThenHandedToTheInstaller() throws Exception {
		served = new byte[10000];
		for (int i = 0; i < served.length; i++) {
			served[i] = (byte) i;
		}
		AirHost.call(context, functions, "downAndOpenApk_function", url("/file"));
		AirHost.idleUntilDone();

		File apk = new File(Environment.getExternalStorageDirectory(), "updateKaoi/" + activity.getPackageName() + ".apk");
		assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
		assertEquals("100", lastEvent("APK_PROGRESS")[1]);
		Intent installer = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals(Uri.fromFile(apk), installer.getData());
		assertEquals("application/vnd.android.package-archive", installer.getType());
	}

	@Test
	public void apkDownloadFailureIsTold() throws Exception {
		AirHost.call(context, functions, "downAndOpenApk_function", url("/missing"));
		AirHost.idleUntilDone();
		List<String[]> events = context.getStatusEvents();
		assertEquals("APK_DOWN_FAIL", events.get(events.size() - 1)[0]);
	}
}
