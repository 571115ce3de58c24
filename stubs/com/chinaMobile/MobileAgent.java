package com.chinaMobile;

import android.content.Context;

/**
 * Stand-in for the carrier's analytics agent, which is not available here. Only the calls the
 * game makes exist, and they have nothing to do.
 */
public class MobileAgent
{
	public static void onPause(Context context)
	{
	}

	public static void onResume(Context context)
	{
	}
}
