/* Stand-in for Google Analytics (a service, not served here): keeps the hits that it is sent instead of sending them. */
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();
	private final ArrayList<Map<String, String>> mSentHits = new ArrayList<Map<String, String>>();

	public static EasyTracker getInstance(final Context pContext) {
		return INSTANCE;
	}

	public void send(final Map<String, String> pHit) {
		mSentHits.add(pHit);
	}

	public List<Map<String, String>> getSentHits() {
		return mSentHits;
	}
}
