/*
 * Forwards one round of a card game to DCCardsGame.play. It takes six positional arguments in the
 * order account, role, game id, level, round and score.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.plugin.DCCardsGame;

public class DECardGamesPlayFunction implements FREFunction {

  @Override
  public FREObject call(FREContext context, FREObject[] args) {
    String accountid = null;
    String roleid = null;
    String cardGameId = null;
    long level=0;
    long round=0;
    long score=0;

    try {
      accountid = args[0].getAsString();
      roleid = args[1].getAsString();
      cardGameId = args[2].getAsString();
      // Each numeric argument is read as a double and truncated to long, so a score of 99.9 is
      // sent as 99.
      level = (long) args[3].getAsDouble();
      round = (long) args[4].getAsDouble();
      score = (long) args[5].getAsDouble();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (FRETypeMismatchException e) {
      e.printStackTrace();
    } catch (FREInvalidObjectException e) {
      e.printStackTrace();
    } catch (FREWrongThreadException e) {
      e.printStackTrace();
    }

    // A read that throws leaves its field and all later ones at their defaults, yet play still
    // runs.
    DCCardsGame.play(accountid,roleid,cardGameId,level,round,score);
    return null;
  }

}
