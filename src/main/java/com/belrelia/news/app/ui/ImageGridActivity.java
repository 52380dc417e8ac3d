/*
 * Hosts an image grid fragment over the whole content area, records a launch with AppRater, and
 * wraps each visible period in a Flurry analytics session.
 */
package com.belrelia.news.app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.flurry.android.FlurryAgent;
import com.belrelia.news.app.util.AppRater;
import com.belrelia.news.app.util.Utils;

public class ImageGridActivity extends FragmentActivity {
	private static final String TAG = "ImageGridActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Utils.enableStrictMode();
		super.onCreate(savedInstanceState);
		
		AppRater.app_launched(this);
		// After a configuration change the fragment manager restores the tagged fragment itself,
		// so adding it only when the tag is missing avoids a second copy.
		if (getSupportFragmentManager().findFragmentByTag(TAG) == null) {
			final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(android.R.id.content, new ImageGridFragment(), TAG);
			ft.commit();
		}
	}
	
	@Override
	protected void onStart() {
	  // The session opened here is closed in onStop, so every start is paired with an end.
	  FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	  super.onStart();
	}

	@Override
	protected void onStop() {
	  super.onStop();
	  FlurryAgent.onEndSession(this);
	}

}
