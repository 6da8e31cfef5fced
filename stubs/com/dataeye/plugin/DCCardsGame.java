// Stand-in for the DataEye analytics SDK's card game plug-in: each call records one event.
package com.dataeye.plugin;

import com.dataeye.DCAccount;

public class DCCardsGame {
	/**
	 * Only kept locally; the DataEye plug-in reports these to its service.
	 */
	public static void gain(String accountId, String roleId, String cardGameId, long level, long count) {
		DCAccount.record("DCCardsGame.gain", accountId, roleId, cardGameId, level, count);
	}

	public static void lost(String accountId, String roleId, String cardGameId, long level, long count) {
		DCAccount.record("DCCardsGame.lost", accountId, roleId, cardGameId, level, count);
	}

	public static void play(String accountId, String roleId, String cardGameId, long level, long round,
			long score) {
		DCAccount.record("DCCardsGame.play", accountId, roleId, cardGameId, level, round, score);
	}
}
