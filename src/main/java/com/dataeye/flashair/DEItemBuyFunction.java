/*
 * Records an item purchase through DCItem.buy. It uses six positional arguments: account, item,
 * count, total coin cost, currency and reason.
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
 * 记录道具购买事件
 * @see DCItem#buy(String, String, int, long, String, String)
 */
public class DEItemBuyFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String accountid = null;
		String item = null;
		int num=0;
		long totalCoin=0;
		String currency = null;
		String reason = null;
		
		try {
			accountid = args[0].getAsString();
			item = args[1].getAsString();
			// The count is read directly as an int. The total cost goes through getAsDouble and is
			// truncated to long, so 250.75 becomes 250.
			num = args[2].getAsInt();
			totalCoin = (long) args[3].getAsDouble();
			currency = args[4].getAsString();
			reason = args[5].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		// A failed read does not stop the purchase report; fields not yet read reach DCItem.buy as
		// null or 0.
		DCItem.buy(accountid,item,num,totalCoin,currency,reason);
		
		return null;
	}

}
