/*
 * Records an item purchase made inside a level via DCItem.buyInLevel. The seven arguments are
 * account, item, count, total cost, currency, level and reason.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCItem;

/**
 * 记录在关卡中道具购买事件
 * @see DCItem#buyInLevel(String, String, int, long, String, String, String)
 */
public class DEItemBuyInLevelFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String accountid = null;
		String item = null;
		int num=0;
		long totalCoin=0;
		String currency = null;
		String level = null;
		String reason = null;
		
		try {
			accountid = args[0].getAsString();
			item = args[1].getAsString();
			num = args[2].getAsInt();
			// Total cost is truncated from double, so 9.99 is sent as 9.
			totalCoin = (long) args[3].getAsDouble();
			currency = args[4].getAsString();
			// Level sits sixth, between currency and reason, matching the order passed to
			// buyInLevel.
			level = args[5].getAsString();
			reason = args[6].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		// Runs regardless of read errors, with unread fields at their null or 0 defaults.
		DCItem.buyInLevel(accountid,item,num,totalCoin,currency,level,reason);
		
		return null;
	}

}
