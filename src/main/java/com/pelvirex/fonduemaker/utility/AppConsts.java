package com.pelvirex.fonduemaker.utility;

/** The category and action of the analytics events that the menus send. */
public class AppConsts
{
	public static final String GA_CATEGORY = "Main menu";
	public static final String GA_ACTION = "Button click";
}
