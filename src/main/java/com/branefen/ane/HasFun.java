/*
 * Answers whether a function name, passed as a plain string rather than JSON, has a real handler
 * in the shared table FRECtx.m_functionMap.
 */
package com.branefen.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.Map;

public class HasFun extends FREFun {
	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		// 失败时 dispatch 需要上下文
		m_context = ctx;
		FREObject fob = null;
		try {

			String fun = args[0].getAsString();
			Map<String, FREFunction> functionMap = FRECtx.m_functionMap;
			if (!functionMap.containsKey(fun)) {
				fob = getFreObject(false);
			} else {
				FREFunction freFun = functionMap.get(fun);
				// Only a class exactly equal to FREFun counts as unhandled, so any subclass counts
				// as handled; an unknown name gives false, and a missing argument or unset table
				// lands in the catch, which also dispatches HasFunBack with succ false.
				Boolean hasHandler = freFun.getClass() != FREFun.class;
				fob = getFreObject(hasHandler);
			}

		} catch (Exception e) {

			e.printStackTrace();
			Print(" Exception:" + e.getMessage());
			dispatch(HAS_FUN, getJsonObject(false));
			fob = getFreObject(false);
		}
		return fob;
	}
}
