/*
 * Concrete extension context: it takes FRECtx's placeholder function table, installs real handlers
 * for seven names, and forwards activity lifecycle hooks to SFOnlineHelper with the current
 * activity.
 */
package com.branefen.ane;

import com.adobe.air.AndroidActivityWrapper.ActivityState;
import com.adobe.fre.FREFunction;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

import java.util.Map;

public class GameSdkContext extends FRECtx
{
	public GameSdkContext()
	{
		super();
	}

	/**
	 * Empty override, so FRECtx's removal of the activity-wrapper listeners does not run for this
	 * context.
	 */
	@Override
	public void dispose()
	{
		
	}
	
	@Override
	public Map<String, FREFunction> getFunctions() 
	{
		AppUtil.Trace("GameSdkContext start");
		// The map returned by super is the same object as the static FRECtx.m_functionMap, so the
		// puts below change the shared table, and HasFun then reports these seven names as
		// handled.
		Map<String, FREFunction> functionMap = super.getFunctions();
		// 初始化
		functionMap.put(INIT, new InitSDK());
		//登陆登出接口
		functionMap.put(LOGIN, new Login());
		functionMap.put(LOGOUT, new Logout());
		//调起SDK 支付接口
		functionMap.put(PAY, new PayMoney());
		// 注销
		functionMap.put(DEALLOC, new Dealloc());	
		// 退出SDK
		functionMap.put(EXIT_SDK, new Exit());
		// 扩展接口
		functionMap.put(SUBMIT_EXTEND_DATA, new SubmitExtendData());
		AppUtil.Trace("GameSdkContext end");
		return functionMap;
	}
	
	@Override
	public void onActivityStateChanged(ActivityState state) 
	{
		super.onActivityStateChanged(state);
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		SFOnlineHelper.onDestroy(getActivity());
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		SFOnlineHelper.onPause(getActivity());
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		SFOnlineHelper.onRestart(getActivity());
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		SFOnlineHelper.onResume(getActivity());
	}

	@Override
	protected void onStart() 
	{
		// onStart only traces; no SDK call is forwarded for it.
		super.onStart();
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		SFOnlineHelper.onStop(getActivity());
	}
}
