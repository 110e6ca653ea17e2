package com.pelvirex.fonduemaker.utility;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences, opened once when the application starts. */
public class SharedPrefManager
{
	private static SharedPreferences sPreferences;
	
	public static void init(Context pContext)
	{
		sPreferences = pContext.getSharedPreferences("fonduemaker", Context.MODE_PRIVATE);
	}
}
