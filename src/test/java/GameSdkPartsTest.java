/*
 * Tests parts of the game SDK under Robolectric without AIR. It covers URL setup from app
 * metadata, HTTP requests against a local server, the real-name prompt on the payment screen, the
 * launch Activity's registration and result forwarding, and GameConfig's fallback.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.belsanex.cn.ganga.helper.SFOnlineApplication;
import com.belsanex.cn.ganga.helper.SFOnlineLaunchActivity;
import com.belsanex.cn.ganga.sdk49you.config.GameConfig;
import com.galneza.common.Sjyx;
import com.galneza.config.ApiConfig;
import com.galneza.http.ApiRequestBase;
import com.galneza.http.ApiRequestListener;
import com.galneza.pay.PaymentActivity;
import com.galneza.wight.RealNameAliPayUI;
import com.galneza.wight.RealNameDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameSdkPartsTest {

	@Test
	public void initBuildsTheHostsFromTheManifestAndRegistersMethods() {
		// init reads the app's metadata, so these first asserts depend on its markname and
		// markappid values; each built URL is also registered in methodByUrl with its HTTP method.
		ApiConfig.init(RuntimeEnvironment.getApplication());
		assertTrue(ApiConfig.logOnUrl.startsWith("https://1001.kaoi.Login."));
		assertTrue(ApiConfig.payGetConfigUrl.startsWith("https://1001.kaoi.Pay."));
		assertEquals("get", ApiConfig.methodByUrl.get(ApiConfig.logOnUrl));
		assertEquals("post", ApiConfig.methodByUrl.get(ApiConfig.registerApiUrl));

		// Without markname the hosts keep the market name and still take the app id.
		Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
		// The metaData bundle is edited in place before init runs a second time, so the rebuilt
		// URLs replace the ones from the first run.
		meta.remove("markname");
		meta.putInt("markappid", 2002);
		ApiConfig.init(RuntimeEnvironment.getApplication());
		assertTrue(ApiConfig.logOnUrl.startsWith("https://2002.kaoi.Login."));
		assertEquals("get", ApiConfig.methodByUrl.get(ApiConfig.logOnUrl));
	}

	@Test
	public void startRequestSendsGetAndPostAndReportsTheAnswer() throws Exception {
		final List<String> seen = new ArrayList<String>();
		// Port 0 lets the system pick a free port, which is read back below to form the base URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			// Records the method, raw query and body of each request; a GET has an empty body, so
			// its line ends in a space, and a POST has no query, so getRawQuery gives null.
			seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " " + body);
			byte[] reply = "{\"code\":1}".getBytes("UTF-8");
			// Only /fail answers 500; every other path answers 200 with the same JSON body.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		// ApiRequest's shorter constructor looks the method up by exact URL, so each path's method
		// is registered here before any request starts.
		ApiConfig.methodByUrl.put(base + "/get", "get");
		ApiConfig.methodByUrl.put(base + "/post", "post");
		ApiConfig.methodByUrl.put(base + "/fail", "get");
		final List<String> answers = new ArrayList<String>();
		ApiRequestListener listener = new ApiRequestListener() {
			@Override
			public void onSuccess(String body) {
				answers.add(body);
			}

			@Override
			public void onFailure(int code) {
				answers.add("failed " + code);
			}
		};
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("name", "a b");
		try {
			for (String path : new String[] { "/get", "/post", "/fail" }) {
				ApiRequestBase request = ApiConfig.startRequest(base + path, listener, params, "7", "android", 5000);
				// Waiting for each request thread in turn keeps seen and answers in path order;
				// the timed join returns after ten seconds even if a request hangs.
				request.join(10000);
			}
		} finally {
			// Stopping the server in finally frees the port even when a request or a join throws.
			server.stop(0);
		}

		assertEquals("GET name=a+b&ver=7&type=android ", seen.get(0));
		assertEquals("POST null name=a+b&ver=7&type=android", seen.get(1));
		assertEquals("{\"code\":1}", answers.get(0));
		assertEquals("{\"code\":1}", answers.get(1));
		assertEquals("failed 500", answers.get(2));
	}

	/**
	 * Opens a PaymentActivity, shows RealNameDialog over it and checks the prompt's message and
	 * that both of its buttons are visible before handing the dialog back.
	 */
	private AlertDialog showRealNameDialog() {
		Activity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
		new RealNameDialog(payment, 0).show();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("\u5b9e\u540d\u8ba4\u8bc1\u540e\u624d\u53ef\u4ee5\u652f\u4ed8\u54e6",
				shadowOf(prompt).getMessage().toString());
		// Android hides a button without a label, which would leave the prompt unanswerable.
		assertEquals(View.VISIBLE, prompt.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
		assertEquals(View.VISIBLE, prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		return prompt;
	}

	@Test
	public void realNameDialogClosesPaymentOrOpensVerification() {
		AlertDialog prompt = showRealNameDialog();
		// A button click reaches the dialog's listener through a message on the main looper, so
		// the looper is idled before the result is checked.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(PaymentActivity.activity.isFinishing());

		prompt = showRealNameDialog();
		// The second showRealNameDialog built a new PaymentActivity, so the static field now
		// points to it; it is saved before the click so its started Intent can be checked.
		Activity payment = PaymentActivity.activity;
		assertFalse(payment.isFinishing());
		prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent verification = shadowOf(payment).getNextStartedActivity();
		assertEquals(RealNameAliPayUI.class.getName(), verification.getComponent().getClassName());
		assertTrue(payment.isFinishing());
	}

	@Test
	public void launchActivityRegistersItselfAndPassesResultsOn() {
		// setup runs the Activity through onCreate to onResume, after which it must already be in
		// SFOnlineApplication's list.
		SFOnlineLaunchActivity launch = Robolectric.buildActivity(SFOnlineLaunchActivity.class).setup().get();
		assertTrue(SFOnlineApplication.getInstance().getActivities().contains(launch));

		// callOnActivityResult calls onActivityResult directly, and the Activity must forward it
		// to Sjyx, which records it as a string.
		shadowOf(launch).callOnActivityResult(1, 2, null);
		assertEquals("onActivityResult 1 2 null", Sjyx.calls.get(Sjyx.calls.size() - 1));
	}

	@Test
	public void gameConfigFallsBackWithoutItsHiddenData() {
		// GameConfig.getInstance must still give an instance, and its gameName must be empty.
		GameConfig config = GameConfig.getInstance();
		assertNotNull(config);
		assertEquals("", config.gameName);
	}
}
