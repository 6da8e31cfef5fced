/*
 * Records item consumption inside a level via DCItem.consumeInLevel. The arguments are account,
 * level, count, item and method, in the same order as DEItemGetInLevelFunction.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCItem;

public class DEItemUseInLevelFunction implements FREFunction {

  @Override
  public FREObject call(FREContext context, FREObject[] args) {
    String accountid = null;
    String level = null;
    int num=0;
    String item = null;
    String method = null;

    try {
      accountid = args[0].getAsString();
      level = args[1].getAsString();
      num = args[2].getAsInt();
      item = args[3].getAsString();
      // The fifth argument is stored as method and passed in the last position of consumeInLevel.
      method = args[4].getAsString();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (FRETypeMismatchException e) {
      e.printStackTrace();
    } catch (FREInvalidObjectException e) {
      e.printStackTrace();
    } catch (FREWrongThreadException e) {
      e.printStackTrace();
    }

    // Called even after a failed read, with unread fields left at their defaults.
    DCItem.consumeInLevel(accountid,level,num,item,method);
    return null;
  }

}
