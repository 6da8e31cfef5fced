/*
 * Records an item obtained inside a level via DCItem.getInLevel, reading account, level, count,
 * item and method in that order.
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
 * 记录在关卡中获取道具事件 
 * @see DCItem#getInLevel(String, String, int, String, String)
 */
public class DEItemGetInLevelFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String accountid = null;
		String level = null;
		int num=0;
		String item = null;
		String method = null;
		
		try {
			accountid = args[0].getAsString();
			// Level comes before the count and item here, unlike DEItemGetFunction, where item is
			// second. The ActionScript caller must follow this order.
			level = args[1].getAsString();
			num = args[2].getAsInt();
			item = args[3].getAsString();
			method = args[4].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		// Called even when reading fails part-way, with the rest left at null or 0.
		DCItem.getInLevel(accountid,level,num,item,method);
		return null;
	}

}
