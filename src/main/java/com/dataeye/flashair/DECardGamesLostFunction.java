/*
 * Forwards a card-game loss from the AIR runtime to DCCardsGame.lost. It reads five positional
 * arguments in this order: account, role, game id, level and count.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.plugin.DCCardsGame;

public class DECardGamesLostFunction implements FREFunction {

  @Override
  public FREObject call(FREContext context, FREObject[] args) {
    String accountid = null;
    String roleid = null;
    String cardGameId = null;
    long level=0;
    long count=0;

    try {
      accountid = args[0].getAsString();
      roleid = args[1].getAsString();
      cardGameId = args[2].getAsString();
      // Level and count arrive as ActionScript Numbers read with getAsDouble. The cast to long
      // truncates toward zero, so 4.7 becomes 4 and -1.5 becomes -1.
      level = (long) args[3].getAsDouble();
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

    // Called even after a failed read, with the remaining fields still at null or 0.
    DCCardsGame.lost(accountid,roleid,cardGameId,level,count);
    return null;
  }

}
