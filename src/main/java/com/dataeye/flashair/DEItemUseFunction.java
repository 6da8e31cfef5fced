/*
 * Records consumption of an item through DCItem.consume, taking account, item, count and reason as
 * positional arguments.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCItem;

/**
 * 记录道具消耗品消耗事件
 * @see DCItem#consume(String, String, int, String)
 */
public class DEItemUseFunction implements FREFunction {

  @Override
  public FREObject call(FREContext context, FREObject[] args) {
    String accountid = null;
    String item = null;
    int num=0;
    String reason = null;
    try {
      accountid = args[0].getAsString();
      item = args[1].getAsString();
      // Count is read as an int, not truncated from a double like the coin amounts in other
      // functions.
      num = args[2].getAsInt();
      reason = args[3].getAsString();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (FRETypeMismatchException e) {
      e.printStackTrace();
    } catch (FREInvalidObjectException e) {
      e.printStackTrace();
    } catch (FREWrongThreadException e) {
      e.printStackTrace();
    }

    // Reached even when a read throws, so item, num or reason may still be null or 0.
    DCItem.consume(accountid,item,num,reason);
    return null;
  }

}
