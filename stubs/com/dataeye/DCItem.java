// Stand-in for the DataEye analytics SDK's DCItem: each call records one event.
package com.dataeye;

/**
 * Calls are only kept in DCAccount.events; the DataEye SDK reports them to its analytics service
 * instead.
 */
public class DCItem {
	public static void buy(String accountId, String item, int num, long totalCoin, String currency,
			String reason) {
		DCAccount.record("DCItem.buy", accountId, item, num, totalCoin, currency, reason);
	}

	public static void buyInLevel(String accountId, String item, int num, long totalCoin,
			String currency, String level, String reason) {
		DCAccount.record("DCItem.buyInLevel", accountId, item, num, totalCoin, currency, level, reason);
	}

	public static void get(String accountId, String item, int num, String method) {
		DCAccount.record("DCItem.get", accountId, item, num, method);
	}

	public static void getInLevel(String accountId, String level, int num, String item, String method) {
		DCAccount.record("DCItem.getInLevel", accountId, level, num, item, method);
	}

	public static void consume(String accountId, String item, int num, String reason) {
		DCAccount.record("DCItem.consume", accountId, item, num, reason);
	}

	public static void consumeInLevel(String accountId, String level, int num, String item,
			String reason) {
		DCAccount.record("DCItem.consumeInLevel", accountId, level, num, item, reason);
	}
}
