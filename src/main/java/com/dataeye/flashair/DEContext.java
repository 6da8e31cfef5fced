/*
 * Gives the AIR runtime the fifteen analytics functions it may call, keyed by the names
 * ActionScript uses; DEExtension creates this context, and AirHost.load returns it.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class DEContext extends FREContext {

	@Override
	public void dispose() {
	}

	/**
	 * Each call builds a fresh map with new function objects; AirHost.run and the tests fetch the
	 * map once and keep it. A name that is not put here gives null from functions.get.
	 */
	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("itemBuy", new DEItemBuyFunction());
		functionMap.put("itemBuyInLevel", new DEItemBuyInLevelFunction());
		functionMap.put("itemGet", new DEItemGetFunction());
		functionMap.put("itemGetInLevel", new DEItemGetInLevelFunction());
		functionMap.put("itemUse", new DEItemUseFunction());
		functionMap.put("itemUseInLevel", new DEItemUseInLevelFunction());
		functionMap.put("gainCoinInLevel", new DEGainCoinInLevelFunction());
		functionMap.put("lostCoinInLevel", new DELostCoinInLevelFunction());
		functionMap.put("paymentSuccess", new DEPaymentSuccessFunction());
		functionMap.put("paymentSuccessInLevel", new DEPaymentSuccessInLevelFunction());
		functionMap.put("cardGamesGain", new DECardGamesGainFunction());
		functionMap.put("cardGamesLost", new DECardGamesLostFunction());
		functionMap.put("cardGamesPlay", new DECardGamesPlayFunction());
		functionMap.put("eventBeginFlag", new DEEventBeginFlag());
		functionMap.put("getAccountId", new DEGetAccountIdFunction());
		return functionMap;
	}
}
