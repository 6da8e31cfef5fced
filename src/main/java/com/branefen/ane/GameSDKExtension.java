/*
 * AIR extension entry point: each createContext call, whatever the context type, returns a new
 * GameSdkContext, while initialize and dispose do nothing.
 */
package com.branefen.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class GameSDKExtension implements FREExtension{

	@Override
	public FREContext createContext(String contextType) {
		return new GameSdkContext();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}

}
