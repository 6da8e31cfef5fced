/*
 * Marks the start of an event through DCEvent.onEventBegin. The ActionScript arguments are the
 * event id, a JSON parameter string and a primary key.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCEvent;

import java.util.Map;

/**
 * 设置某事件的开始时间标记
 * @see DCEvent#onEventBegin
 */
public class DEEventBeginFlag implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String eventId = null;
		Map params = null;
		String primaryKey = null;

		try {
			eventId = args[0].getAsString();
			// Parameters cross the bridge as one JSON string and become a Map through DEJsonToMap
			// before they reach DCEvent.
			params = DEJsonToMap.jsonToMap(args[1].getAsString());
			primaryKey = args[2].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		// Runs even if reading failed, so eventId, params or primaryKey may still be null here.
		DCEvent.onEventBegin(eventId,params,primaryKey);
		
		return null;
	}

}
