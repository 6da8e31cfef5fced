package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.plugin.DCCardsGame;

/**
 * 记录卡牌游戏－赢牌事件
 * @see DCCardsGame#gain
 */
public class DECardGamesGainFunction implements FREFunction {

	/**
	 * Reports a won card game to DCCardsGame and always returns null to ActionScript.
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String accountid = null;
		String roleid = null;
		String cardGameId = null;
		long level=0;
		long count=0;
		
		// Arguments are account, role, game id, level and count, as in DECardGamesLostFunction. If
		// a read throws, that field and every later one keep their null or 0 defaults, and gain is
		// still called.
		try {
			accountid = args[0].getAsString();
			roleid = args[1].getAsString();
			cardGameId = args[2].getAsString();
			level = (long) args[3].getAsDouble();
			// The cast drops any fraction, so a count of 4.9 is sent as 4.
			count = (long) args[4].getAsDouble();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		DCCardsGame.gain(accountid,roleid,cardGameId,level,count);
		return null;
	}

}
