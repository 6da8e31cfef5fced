// Stand-in for the AIR runtime's FREExtension: the runtime loads the class by name, calls
// initialize(), then createContext(type); dispose() when the extension is unloaded.
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
