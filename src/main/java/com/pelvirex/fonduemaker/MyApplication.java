/*
 * Initialises SharedPrefManager with the application context at process start, before any
 * activity.
 */
package com.pelvirex.fonduemaker;

import android.app.Application;

import com.pelvirex.fonduemaker.utility.SharedPrefManager;

public class MyApplication extends Application
{
	@Override
	public void onCreate() 
	{
		super.onCreate();
		SharedPrefManager.init(getApplicationContext());
	}
}
