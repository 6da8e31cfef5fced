/*
 * Reports virtual coins spent in a level to DCCoin.lostInLevel. It uses the same argument order as
 * DEGainCoinInLevelFunction: account, level, coins, balance, reason.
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
 * 记录虚拟币在关卡中消耗事件
 * @see DCCoin#lostInLevel(String, String, long, long, String)
 */
public class DELostCoinInLevelFunction implements FREFunction {
  @Override
  public FREObject call(FREContext context, FREObject[] args) {
    String accountid = null;
    String level = null;
    long coins=0;
    long balance=0;
    String reason = null;
    try {
      accountid = args[0].getAsString();
      level = args[1].getAsString();
      // Coins and balance are truncated toward zero from double, so a balance of 40.5 is sent as
      // 40. Values beyond the long range clamp to its limits.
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

    // Still runs when a read throws, using null or 0 for the remaining fields.
    DCCoin.lostInLevel(accountid,level,coins,balance,reason);
    return null;
  }
}
