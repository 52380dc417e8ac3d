/*
 * Keeps a launch count and the first-launch time in private preferences, and shows a three-button
 * rating dialog once both thresholds are met. app_launched has to run on each launch. Once the
 * user rates or declines, the dontshowagain flag stops all counting. "Remind me later" clears both
 * counters, so counting starts over.
 */
package com.belrelia.news.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.belrelia.news.app.R;

/**
 * Counts the app's launches and, once it was launched often enough over a few days, asks the user
 * to rate it.
 */
public class AppRater {

	private static final String PREFERENCES = "apprater";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String FIRST_LAUNCH = "date_firstlaunch";
	private static final String DONT_SHOW_AGAIN = "dontshowagain";

	private static final int LAUNCHES_UNTIL_PROMPT = 7;
	private static final long DAYS_UNTIL_PROMPT = 3;

	public static void app_launched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}

		// The count is stored before the check, so the prompt can come on the seventh launch: with
		// six stored, this call stores 7 and then tests 7 >= 7.
		long launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
		long firstLaunch = prefs.getLong(FIRST_LAUNCH, 0);
		// Zero means no time was stored yet, so the first counted launch records now and every
		// later launch keeps that time.
		if (firstLaunch == 0) {
			firstLaunch = System.currentTimeMillis();
		}
		prefs.edit().putLong(LAUNCH_COUNT, launchCount).putLong(FIRST_LAUNCH, firstLaunch).apply();

		// Both conditions must hold, so seven launches in one day still wait until 3 × 86,400,000
		// = 259,200,000 ms have passed since the first launch.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000) {
			showRateDialog(context, prefs);
		}
	}

	private static void showRateDialog(final Context context, final SharedPreferences prefs) {
		String appName = context.getString(R.string.app_name);
		new AlertDialog.Builder(context)
				.setTitle("Rate " + appName)
				.setMessage("If you enjoy using " + appName + ", please take a moment to rate it.")
				.setPositiveButton("Rate " + appName, (dialog, which) -> {
					prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + context.getPackageName())));
				})
				// counting starts again, so the prompt comes back after as many launches and days
				.setNeutralButton("Remind me later", (dialog, which) ->
						prefs.edit().remove(LAUNCH_COUNT).remove(FIRST_LAUNCH).apply())
				.setNegativeButton("No, thanks", (dialog, which) ->
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply())
				.show();
	}
}
