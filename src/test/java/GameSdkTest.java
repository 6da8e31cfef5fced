/*
 * Loads the game SDK extension through AirHost and checks each AIR function by what it leaves
 * behind. That means status events, read with back, and SDK calls that SFOnlineHelper records as
 * strings in its static calls list, read with lastCall.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {
	/**
	 * Role data in the shape submitExtendData takes, with every value a string; VIP is the field
	 * that one test removes to make the call fail.
	 */
	private static final String ROLE = "{\"serverId\":\"s1\",\"serverName\":\"East\",\"userId\":\"u1\",\"nickname\":\"Ann\","
			+ "\"level\":\"10\",\"partyName\":\"Red\",\"roleCreateTime\":\"1700000000\",\"VIP\":\"2\",\"id\":\"createRole\"}";

	private ActivityController<Activity> app;
	private FREContext context;
	private Map<String, FREFunction> functions;

	@Before
	public void setUp() throws Exception {
		app = AirHost.startApp();
		context = AirHost.load("com.branefen.ane.GameSDKExtension");
		functions = context.getFunctions();
		// calls is static, so it is emptied before each test to keep one test's calls out of the
		// next.
		SFOnlineHelper.calls.clear();
	}

	@After
	public void tearDown() {
		// Clears the signed-in user so that the next test starts signed out, as the first half of
		// the login test expects.
		SFOnlineHelper.setUser(null);
		context.dispose();
	}

	/** The data of the last event of that type. */
	private JSONObject back(String type) throws Exception {
		// lastEvent gives { code, level }, and the level holds JSON whose data object is returned;
		// with no such event, lastEvent returns null and indexing it throws, which fails the test.
		return new JSONObject(AirHost.lastEvent(context, type)[1]).getJSONObject("data");
	}

	/**
	 * Gives the last recorded call that starts with prefix, or null if there is none.
	 */
	private String lastCall(String prefix) {
		String last = null;
		for (String call : SFOnlineHelper.calls) {
			if (call.startsWith(prefix)) {
				last = call;
			}
		}
		return last;
	}

	@Test
	public void initAnswersInitBack() throws Exception {
		AirHost.call(context, functions, "initSDK");
		assertTrue(back("InitBack").getBoolean("succ"));
	}

	@Test
	public void loginFailsWithoutAUserAndCarriesTheSignedInUser() throws Exception {
		AirHost.call(context, functions, "login");
		assertFalse(back("LoginBack").getBoolean("succ"));

		// The asserts below show the constructor order by value: id, channelId, channelUserId,
		// userName, token, productCode.
		SFOnlineHelper.setUser(new SFOnlineUser("7", "ch1", "cu1", "ann", "tok", "p1"));
		AirHost.call(context, functions, "login");
		JSONObject user = back("LoginBack");
		assertTrue(user.getBoolean("succ"));
		assertEquals("7", user.getString("id"));
		assertEquals("ann", user.getString("userName"));
		assertEquals("tok", user.getString("token"));
		assertEquals("ch1", user.getString("channelId"));
		assertEquals("cu1", user.getString("channelUserId"));
		assertEquals("p1", user.getString("productCode"));
	}

	@Test
	public void logoutAnswersLogoutBack() throws Exception {
		AirHost.call(context, functions, "logout");
		assertTrue(back("LogoutBack").getBoolean("succ"));
	}

	@Test
	public void payMoneyPaysInCentsAndTellsTheUnpaidAnswer() throws Exception {
		AirHost.call(context, functions, "payMoney",
				"{\"amount\":6.5,\"shopName\":\"gem\",\"customInfo\":\"c\",\"notifyUrl\":\"u\",\"num\":2}");
		// The amount 6.5 is sent in cents, 6.5 × 100 = 650, followed by shopName, num, customInfo
		// and notifyUrl.
		assertEquals("pay 650 gem 2 c u", lastCall("pay "));
		assertFalse(back("PayBack").getBoolean("succ"));

		// An argument that is not a string pays nothing, rather than the last order again.
		SFOnlineHelper.calls.clear();
		AirHost.call(context, functions, "payMoney", 5);
		assertEquals(null, lastCall("pay "));
		assertFalse(back("PayBack").getBoolean("succ"));
	}

	@Test
	public void submitExtendDataHandsTheRoleToTheSdk() throws Exception {
		AirHost.call(context, functions, "submitExtendData", ROLE);
		// setRoleData gets userId, nickname, level, serverId and serverName, in that order.
		assertEquals("setRoleData u1 Ann 10 s1 East", lastCall("setRoleData "));
		// The setData text after its prefix is a JSON object of the role fields under new names;
		// for example, userId becomes roleId, serverId becomes zoneId, VIP becomes vip and
		// roleCreateTime becomes roleCTime.
		JSONObject data = new JSONObject(lastCall("setData createrole ").substring("setData createrole ".length()));
		assertEquals("u1", data.getString("roleId"));
		assertEquals("Ann", data.getString("roleName"));
		assertEquals("10", data.getString("roleLevel"));
		assertEquals("s1", data.getString("zoneId"));
		assertEquals("East", data.getString("zoneName"));
		assertEquals("2", data.getString("vip"));
		assertEquals("Red", data.getString("partyName"));
		assertEquals("1700000000", data.getString("roleCTime"));
		assertTrue(back("SubmitExtendDataBack").getBoolean("succ"));

		// The same role without VIP makes SubmitExtendDataBack report failure.
		AirHost.call(context, functions, "submitExtendData", ROLE.replace("\"VIP\":\"2\",", ""));
		assertFalse(back("SubmitExtendDataBack").getBoolean("succ"));
	}

	@Test
	public void exitAndDeallocAnswer() throws Exception {
		AirHost.call(context, functions, "exitSDK");
		assertTrue(back("ExitInsideBack").getBoolean("succ"));
		AirHost.call(context, functions, "dealloc");
		assertTrue(back("DeallocBack").getBoolean("succ"));
	}

	@Test
	public void hasFunIsTrueOnlyForARealHandlerAndPlaceholdersAnswerFalse() throws Exception {
		// hasFun answers true only for a name with a real handler; share has a key but only a
		// placeholder, and an unknown name also gives false.
		assertEquals(true, AirHost.call(context, functions, "hasFun", "login").getAsBool());
		assertEquals(false, AirHost.call(context, functions, "hasFun", "share").getAsBool());
		assertEquals(false, AirHost.call(context, functions, "hasFun", "noSuchCall").getAsBool());
		// A placeholder key answers false itself.
		assertEquals(false, AirHost.call(context, functions, "share").getAsBool());
	}

	@Test
	public void activityLifecycleReachesTheSdk() {
		// Each ActivityController step runs the matching Activity callback, which must pass the
		// same call to the SDK, so it becomes the newest entry in calls.
		app.pause();
		assertEquals("onPause", SFOnlineHelper.calls.get(SFOnlineHelper.calls.size() - 1));
		app.resume();
		assertEquals("onResume", SFOnlineHelper.calls.get(SFOnlineHelper.calls.size() - 1));

		// Once stopped, the app no longer runs in the foreground.
		ActivityManager manager = (ActivityManager) app.get().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		process.processName = app.get().getApplicationInfo().processName;
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		// ShadowActivityManager returns this list from getRunningAppProcesses, so the app's own
		// process is reported as cached before the stop.
		shadowOf(manager).setProcesses(Collections.singletonList(process));
		app.pause().stop();
		assertEquals("onStop", SFOnlineHelper.calls.get(SFOnlineHelper.calls.size() - 1));
		// destroy is the final lifecycle step, so onDestroy must be the newest entry.
		app.destroy();
		List<String> calls = SFOnlineHelper.calls;
		assertEquals("onDestroy", calls.get(calls.size() - 1));
	}
}
