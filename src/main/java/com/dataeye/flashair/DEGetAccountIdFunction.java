/*
 * Returns the current account id from DCAccount to ActionScript as a string object. When wrapping
 * fails on the wrong thread, the caller receives null instead.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCAccount;

public class DEGetAccountIdFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String accountId = DCAccount.getAccountId();
		
		FREObject res = null; 
		
		try {
			res = FREObject.newObject(accountId);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		return res;
	}

}
