package com.belrelia.news.app.util;

import android.os.Build;
import android.os.StrictMode;

import com.belrelia.news.app.BuildConfig;

public class Utils {

	public static boolean hasICS() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	/**
	 * Debug builds report slow disk and network work on the main thread and leaked objects.
	 */
	public static void enableStrictMode() {
		if (BuildConfig.DEBUG) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
		}
	}
}
