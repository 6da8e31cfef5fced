/*
 * Handles initSDK by starting SFOnlineHelper with the activity and registering an init listener;
 * call returns true at once, and the outcome reaches ActionScript later as an InitBack event.
 */
package com.branefen.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;

public class InitSDK extends FREFun {
	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		try {
			super.call(ctx, args);

			SFOnlineHelper.onCreate(getActivity());
			// 初始化游戏SDK相关信息
			SFOnlineHelper.onCreate(getActivity(), new SFOnlineInitListener() {

				@Override
				public void onResponse(String tag, String value) {
					Print("initSDK init response tag = " + tag + " value = "
							+ value);
					// Tags are compared ignoring case; a response with any tag other than success
					// or fail dispatches nothing.
					if (tag.equalsIgnoreCase("success")) {
						// 游戏SDK信息初始化成功
						dispatch(Init, getJsonObject(true));
					} else if (tag.equalsIgnoreCase("fail")) {
						// 游戏SDK信息初始化失败
						dispatch(Init, getJsonObject(false));
					}

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			Print("initSDK Exception:" + e.getMessage());
			dispatch(Init, getJsonObject(false));
		}
		return getFreObject();
	}
}
