/* Stand-in for Google Analytics (a service, not served here): builds a hit as a map of its fields. */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
	private final HashMap<String, String> mFields = new HashMap<String, String>();

	public static MapBuilder createEvent(final String pCategory, final String pAction, final String pLabel, final Long pValue) {
		final MapBuilder builder = new MapBuilder();
		builder.mFields.put("category", pCategory);
		builder.mFields.put("action", pAction);
		builder.mFields.put("label", pLabel);
		builder.mFields.put("value", pValue == null ? null : pValue.toString());
		return builder;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(mFields);
	}
}
