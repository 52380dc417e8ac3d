/*
 * Shared base activity that routes action-bar menu selections to finish() or to overridable hooks,
 * and wraps the visible lifetime in a Flurry session.
 */
package com.belrelia.news.app.ui;

import android.view.MenuItem;

import com.flurry.android.FlurryAgent;
import com.belrelia.news.app.R;

public class NewsActionBarActivity extends ActionBarActivity {
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item, known or not, returns true, so a selection never reaches the superclass
		// handler; home, menu_home and menu_back all end in finish().
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.menu_refresh:
			handleRefresh();
			break;
		case R.id.menu_home:
			goHomeScreen();
			break;
		case R.id.menu_back:
			finish();
			break;
		case R.id.menu_share:
			shareNews();
			break;
		}

		return true;
	}

	/**
	 * Empty hook for menu_share; NewsDetailActivity overrides it to send the current article.
	 */
	void shareNews() {
	}
	
	void handleRefresh() {
		
	}

	private void goHomeScreen() {
		this.finish();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
