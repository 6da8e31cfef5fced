// Stand-in for the DataEye analytics SDK's DCCoin: each call records one event.
package com.dataeye;

public class DCCoin {
	public static void gainInLevel(String accountId, String level, long coins, long balance, String reason) {
		DCAccount.record("DCCoin.gainInLevel", accountId, level, coins, balance, reason);
	}

	public static void lostInLevel(String accountId, String level, long coins, long balance, String reason) {
		DCAccount.record("DCCoin.lostInLevel", accountId, level, coins, balance, reason);
	}
}
