/*
 * Handles the dealloc call: after the base call stores the context, it forwards onDestroy to
 * SFOnlineHelper and dispatches DeallocBack with succ true, or succ false if any step throws.
 */
package com.branefen.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

public class Dealloc extends FREFun {
	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		try {
			super.call(ctx, args);
			SFOnlineHelper.onDestroy(getActivity());
			dispatch(DEALLOC, getJsonObject(true));
		} catch (Exception e) {
			e.printStackTrace();
			Print(" Exception:" + e.getMessage());
			dispatch(DEALLOC, getJsonObject(false));
		}
		return getFreObject();
	}
}
