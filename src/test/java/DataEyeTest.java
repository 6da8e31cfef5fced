/*
 * Loads DEExtension through AirHost, calls its functions with plain values and checks the entry
 * each call adds to DCAccount.events. Each entry starts with the SDK method name and then lists
 * the arguments in the order they were recorded.
 */
import static org.junit.Assert.assertEquals;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.dataeye.DCAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DataEyeTest {
	private FREContext context;
	private Map<String, FREFunction> functions;

	@Before
	public void setUp() throws Exception {
		AirHost.startApp();
		context = AirHost.load("com.dataeye.flashair.DEExtension");
		functions = context.getFunctions();
	}

	/**
	 * Nothing in this class clears DCAccount.events, so each test reads only the newest entry; an
	 * empty list would make get(-1) throw.
	 */
	private List<Object> lastEvent() {
		return DCAccount.events.get(DCAccount.events.size() - 1);
	}

	@Test
	public void itemBuyRecordsTheTruncatedTotalAndTheFieldsInOrder() {
		// The price 9.99 arrives as a double and is recorded as the long 9, dropping the fraction
		// rather than rounding up to 10, while the count 2 stays an Integer.
		AirHost.call(context, functions, "itemBuy", "acc1", "sword", 2, 9.99, "gold", "shop");
		assertEquals(Arrays.<Object>asList("DCItem.buy", "acc1", "sword", 2, 9L, "gold", "shop"), lastEvent());
	}

	@Test
	public void cardGamesGainRecordsItsLevelAndCount() {
		// The int level 3 and count 4 are recorded as the longs 3L and 4L.
		AirHost.call(context, functions, "cardGamesGain", "acc1", "role1", "game1", 3, 4);
		assertEquals(Arrays.<Object>asList("DCCardsGame.gain", "acc1", "role1", "game1", 3L, 4L), lastEvent());
	}

	@Test
	public void eventBeginFlagRecordsTheJsonParamsAsAMap() {
		AirHost.call(context, functions, "eventBeginFlag", "quest", "{\"a\":\"1\",\"b\":\"2\"}", "key1");
		Map<String, String> params = new HashMap<String, String>();
		params.put("a", "1");
		params.put("b", "2");
		assertEquals(Arrays.<Object>asList("DCEvent.onEventBegin", "quest", params, "key1"), lastEvent());
	}

	@Test
	public void paymentSuccessInLevelKeepsTheAmountAndPutsLevelBeforeCurrency() {
		AirHost.call(context, functions, "paymentSuccessInLevel", "acc2", "order1", 6.5, "5", "CNY", "role2");
		assertEquals(Arrays.<Object>asList("DCVirtualCurrency.paymentSuccessInLevel", "acc2", "order1", 6.5, "5",
				"CNY", "role2"), lastEvent());
	}

	@Test
	public void getAccountIdIsTheAccountOfTheLastEvent() throws Exception {
		// The two calls use different accounts, and the answer follows the later one, acc3.
		AirHost.call(context, functions, "itemGet", "acc1", "shield", 1, "drop");
		AirHost.call(context, functions, "itemUse", "acc3", "shield", 1, "fight");
		assertEquals("acc3", AirHost.call(context, functions, "getAccountId").getAsString());
	}
}
