/* Stand-in for the Chartboost ad network's SDK, which no registry here serves: no ads are fetched or shown. */
package com.chartboost.sdk;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** An interstitial is there for a location once it is cached, until it is shown. */
public class Chartboost {
	private static final HashSet<String> sCachedLocations = new HashSet<String>();
	private static final ArrayList<String> sShownLocations = new ArrayList<String>();

	public static void cacheInterstitial(final String pLocation) {
		sCachedLocations.add(pLocation);
	}

	public static boolean hasInterstitial(final String pLocation) {
		return sCachedLocations.contains(pLocation);
	}

	public static void showInterstitial(final String pLocation) {
		sCachedLocations.remove(pLocation);
		sShownLocations.add(pLocation);
	}

	/** The locations whose interstitials were shown, oldest first. */
	public static List<String> getShownLocations() {
		return sShownLocations;
	}
}
