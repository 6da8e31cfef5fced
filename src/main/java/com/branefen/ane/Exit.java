/*
 * Handles the exitSDK call by asking SFOnlineHelper to exit with a listener and then returning
 * true at once, so the outcome reaches ActionScript later as an event.
 */
package com.branefen.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

public class Exit extends FREFun {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		try {
			super.call(ctx, args);

			// onNoExiterProvide dispatches ExitInsideBack with succ true, and onSDKExit passes its
			// flag as succ in ExitBack; an exception thrown here instead sends ExitBack with succ
			// false.
			SFOnlineHelper.exit(getActivity(), // Context
					new SFOnlineExitListener() {
						@Override
						public void onNoExiterProvide() {
							dispatch(EXIT_INSIDE, getJsonObject(true));
						}

						@Override
						public void onSDKExit(boolean p) {
							dispatch(EXIT, getJsonObject(p));
						}
					});
		} catch (final Exception e) {

			e.printStackTrace();
			Print(" Exception:" + e.getMessage());
			dispatch(EXIT, getJsonObject(false));
		}

		return getFreObject();
	}
}
