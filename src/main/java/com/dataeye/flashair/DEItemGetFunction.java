/*
 * Records that a player obtained an item, passing account, item, count and method from the AIR
 * caller to DCItem.get.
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
 * 记录道具获取事件
 * @see DCItem#get(String, String, int, String)
 */
public class DEItemGetFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String accountid = null;
		String item = null;
		int num=0;
		String method = null;
		try {
			accountid = args[0].getAsString();
			item = args[1].getAsString();
			// Count is read as an int. If this read or an earlier one throws, num stays 0 and
			// method stays null.
			num = args[2].getAsInt();
			method = args[3].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		// Invoked even after such a failure; it returns null, so ActionScript gets no value back.
		DCItem.get(accountid,item,num,method);
		
		return null;
	}

}
