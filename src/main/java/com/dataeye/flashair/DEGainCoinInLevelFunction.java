/*
 * Reports virtual coins gained in a level to DCCoin.gainInLevel. The five arguments are account,
 * level, coins, balance and reason.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCCoin;

/**
 * 记录虚拟币在关卡中获得事件
 * @see DCCoin#gainInLevel(String, String, long, long, String)
 */
public class DEGainCoinInLevelFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String accountid = null;
		String level = null;
		long coins=0;
		long balance=0;
		String reason = null;
		try {
			accountid = args[0].getAsString();
			// Level is read as a string here, unlike the card-game functions, which read it as a
			// number.
			level = args[1].getAsString();
			// Coins and balance are truncated from double to long, so 12.6 coins are recorded as
			// 12.
			coins = (long) args[2].getAsDouble();
			balance = (long) args[3].getAsDouble();
			reason = args[4].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		// Still called when a read throws, with unread fields left at null or 0.
		DCCoin.gainInLevel(accountid,level,coins,balance,reason);
		return null;
	}

}
