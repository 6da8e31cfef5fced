/*
 * Reads payment parameters from the call, starts an SDK payment and dispatches Pay events from the
 * payment listener; the order number callback is only logged.
 */
package com.branefen.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

public class PayMoney extends FREFun
{
	@Override
	public FREObject call(FREContext ctx, FREObject[] args)
	{
		try
		{
			super.call(ctx, args);
			//获取充值参数
			double amount = m_params.getDouble("amount");
			Print("充值金额:"+amount);
			String shopName = m_params.getString("shopName");
			String customerInfo = m_params.getString("customInfo");
			String payNotifyUrl = m_params.getString("notifyUrl");
			int num = m_params.getInt("num");
			//金额转换为分
			int realAmount = (int)Math.round(amount*100.0);
			// The method returns before the payment completes; success and failure reach the
			// caller only through the listener's dispatch.
			SFOnlineHelper.pay(this.getActivity(),realAmount,shopName,num,customerInfo,payNotifyUrl,new SFOnlinePayResultListener() {
				
				@Override
				public void onSuccess(String remain) {
					dispatch(Pay,getJsonObject(true,"remain",remain));
				}
				@Override
				public void onOderNo(String orderNo) {
					Print("订单号:"+orderNo);
				}
				@Override
				public void onFailed(String remain) {
					dispatch(Pay,getJsonObject(false,"remain",remain));
				}
			});
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Print("payMoney Exception:"+e.getMessage());
			dispatch(Pay, getJsonObject(false));
		}
		return getFreObject();
	}
	
}
