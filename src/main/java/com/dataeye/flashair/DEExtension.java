/*
 * initialize and dispose do nothing, and createContext ignores the context type, returning a new
 * DEContext each time.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class DEExtension implements FREExtension {

	@Override
	public FREContext createContext(String contextType) {
		return new DEContext();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}
}
