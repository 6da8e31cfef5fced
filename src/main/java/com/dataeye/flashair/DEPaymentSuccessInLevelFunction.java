/*
 * Reports a payment made inside a level to DCVirtualCurrency.paymentSuccessInLevel. It takes six
 * arguments: account, order id, amount, level, currency type and role id.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCVirtualCurrency;

/**
 * 记录在关卡中支付成功事件
 * @see DCVirtualCurrency#paymentSuccessInLevel(String, String, double, String, String, String)
 */
public class DEPaymentSuccessInLevelFunction implements FREFunction {

  @Override
  public FREObject call(FREContext context, FREObject[] args) {
    String accountid = null;
    String iapOrderId = null;
    double amount = 0;
    String level = null;
    String currencyType=null;
    String roleId = null;
    try {
      accountid = args[0].getAsString();
      iapOrderId = args[1].getAsString();
      // Amount is kept as a double, so a value like 4.99 is sent unchanged.
      amount = args[2].getAsDouble();
      // Level comes fourth, before currency type, so currency type is fifth here but fourth in
      // DEPaymentSuccessFunction.
      level = args[3].getAsString();
      currencyType = args[4].getAsString();
      roleId = args[5].getAsString();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (FRETypeMismatchException e) {
      e.printStackTrace();
    } catch (FREInvalidObjectException e) {
      e.printStackTrace();
    } catch (FREWrongThreadException e) {
      e.printStackTrace();
    }

    // Runs even after a read throws, with that field and every later one still null or 0.
    DCVirtualCurrency.paymentSuccessInLevel(accountid,iapOrderId,amount,level,currencyType,roleId);

    return null;
  }

}
