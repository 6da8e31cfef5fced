// Stand-in for the AIR runtime's FREFunction: one native function that the runtime calls by its
// key in the context's function map.
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
