// Stand-in for the DataEye analytics SDK's DCVirtualCurrency: each call records one event.
package com.dataeye;

public class DCVirtualCurrency {
	/**
	 * Only kept locally; the DataEye SDK reports payments to its service.
	 */
	public static void paymentSuccess(String accountId, String iapOrderId, double amount,
			String currencyType, String roleId) {
		DCAccount.record("DCVirtualCurrency.paymentSuccess", accountId, iapOrderId, amount, currencyType,
				roleId);
	}

	public static void paymentSuccessInLevel(String accountId, String iapOrderId, double amount,
			String level, String currencyType, String roleId) {
		DCAccount.record("DCVirtualCurrency.paymentSuccessInLevel", accountId, iapOrderId, amount, level,
				currencyType, roleId);
	}
}
