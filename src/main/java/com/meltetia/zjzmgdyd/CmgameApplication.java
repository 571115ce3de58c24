/*
 * Loads the native library megjb when the application process starts.
 */
package com.meltetia.zjzmgdyd;

import android.app.Application;

public class CmgameApplication extends Application {

	@Override
	public void onCreate() {
		// 加载megjb库
		System.loadLibrary("megjb");
	}
}
