package com.belrelia.news.app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the news screens: the platform's action bar holds their menus, and its home button
 * comes back to onOptionsItemSelected as android.R.id.home.
 */
public class ActionBarActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}
}
