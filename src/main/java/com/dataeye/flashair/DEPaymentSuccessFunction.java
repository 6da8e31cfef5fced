/*
 * Reports a completed payment to DCVirtualCurrency.paymentSuccess. It reads account, order id,
 * amount, currency type and role id from the ActionScript arguments.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCVirtualCurrency;

/**
 * 记录支付成功事件
 * @see DCVirtualCurrency#paymentSuccess(String, String, double, String, String)
 */
public class DEPaymentSuccessFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String accountid = null;
		String iapOrderId = null;
		double amount = 0;
		String currencyType = null;
		String roleId = null;
		try {
			accountid = args[0].getAsString();
			iapOrderId = args[1].getAsString();
			// Amount stays a double, unlike coin counts, so a fractional sum such as 6.99 passes
			// through without truncation.
			amount = args[2].getAsDouble();
			currencyType = args[3].getAsString();
			roleId = args[4].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		// Invoked even if a read failed, with unread fields left at null or 0.
		DCVirtualCurrency.paymentSuccess(accountid,iapOrderId,amount,currencyType,roleId);
		
		return null;
	}

}
