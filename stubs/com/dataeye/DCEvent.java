// Stand-in for the DataEye analytics SDK's DCEvent: each call records one event.
package com.dataeye;

import java.util.Map;

public class DCEvent {
	public static void onEventBegin(String eventId, Map params, String primaryKey) {
		DCAccount.keep("DCEvent.onEventBegin", eventId, params, primaryKey);
	}
}
