package com.branefen.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

public class PayMoney extends FREFun
{
	@Override
	public FREObject call(FREContext arg0, FREObject[] arg1)
	{
		try
		{
			super.call(arg0, arg1);
			//获取充值参数
			double amout = m_params.getDouble("amount");
			Print("充值金额:"+amout);
			String shopName = m_params.getString("shopName");
			String customerInfo = m_params.getString("customInfo");
			String payNotifyUrl = m_params.getString("notifyUrl");
			int num = m_params.getInt("num");
			//金额转换为分
			int realAmount = (int)Math.round(amout*100.0);
			SFOnlineHelper.pay(this.getActivity(),realAmount,shopName,num,customerInfo,payNotifyUrl,new SFOnlinePayResultListener() {
				
				@Override
				public void onSuccess(String arg0) {
					dispatch("PayBack",getJsonObject(true,"remain",arg0));
				}
				@Override
				public void onOderNo(String arg0) {
					Print("订单号:"+arg0);
				}
				@Override
				public void onFailed(String arg0) {
					dispatch("PayBack",getJsonObject(false,"remain",arg0));
				}
			});
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Print("payMoney Exception:"+e.getMessage());
			dispatch("PayBack", getJsonObject(false));
		}
		return getRreObject();
	}
	
}
