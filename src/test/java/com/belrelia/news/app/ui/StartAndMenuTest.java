/*
 * Covers the start screen and the menus: the grid of sources and the intent a tap sends, the
 * rating prompt driven by stored launch counts, the home page's refresh, share and close items,
 * and the reader's share text for the article on screen. Activities are built with Robolectric,
 * and started intents are read back from the shadow activity instead of being run.
 */
package com.belrelia.news.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.GridView;
import android.widget.TextView;

import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.ImagesAndUrls;
import com.belrelia.news.app.provider.newsprovider.Kantipur;
import com.belrelia.news.app.util.Link;
import com.belrelia.news.app.util.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {

	@Test
	public void gridShowsEverySourceAndATapOpensItsHomePage() {
		ImageGridActivity activity = Robolectric.setupActivity(ImageGridActivity.class);
		// Runs pending main-thread work before the grid is read.
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) activity.findViewById(R.id.gridView);
		assertEquals(24, grid.getAdapter().getCount());
		// The cell at position 10 is labelled Kantipur, the source that the other tests open.
		TextView cell = (TextView) grid.getAdapter().getView(10, null, grid);
		assertEquals("Kantipur", cell.getText().toString());

		grid.performItemClick(cell, 1, grid.getAdapter().getItemId(1));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsHomePageActivity.class.getName(), started.getComponent().getClassName());
		// The extra carries the grid position, 1 here, and the home screen then takes its title
		// from that source, BBC Nepali.
		assertEquals(1, started.getIntExtra("extra_image", -1));

		NewsHomePageActivity home = Robolectric.buildActivity(NewsHomePageActivity.class, started).setup().get();
		assertEquals("BBC Nepali", home.getTitle().toString());
	}

	@Test
	public void ratePromptComesAfterEnoughLaunchesAndDays() {
		Context context = RuntimeEnvironment.getApplication();
		// Five launches are stored, with the first one four days ago. The next launch makes six,
		// which is below the threshold of seven, so no dialog comes yet.
		context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit()
				.putLong("launch_count", 5)
				.putLong("date_firstlaunch", System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000)
				.commit();
		Robolectric.setupActivity(ImageGridActivity.class);
		assertNull(ShadowDialog.getLatestDialog());

		// This launch makes seven with more than three days gone, so the prompt appears.
		ImageGridActivity activity = Robolectric.setupActivity(ImageGridActivity.class);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Rating opens the store page for this package and sets the flag that stops all further
		// prompts.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.belrelia.news.app", market.getDataString());
		assertTrue(context.getSharedPreferences("apprater", Context.MODE_PRIVATE).getBoolean("dontshowagain", false));
	}

	@Test
	public void homePageMenuRefreshesSharesAndFinishes() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsHomePageActivity.class)
				.putExtra("extra_image", 10);
		ActivityController<NewsHomePageActivity> controller = Robolectric.buildActivity(NewsHomePageActivity.class, intent).setup();
		NewsHomePageActivity activity = controller.get();
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// The home page menu has four items.
		assertEquals(4, menu.size());
		ShadowWebView webView = shadowOf(activity.mWebView);
		// Kantipur's home page is its mobile address.
		assertEquals("http://ekantipur.com/mobile", webView.getLastLoadedUrl());

		// Refresh reloads the web view exactly once.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_refresh));
		assertEquals(1, webView.getReloadInvocations());

		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share wraps a text intent in a chooser, and the text ends with the page's URL.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://ekantipur.com/mobile"));

		// Home, back and the action bar's up button each close the screen. A fresh activity for
		// each id keeps an earlier finish from hiding the result.
		for (int id : new int[] { R.id.menu_home, R.id.menu_back, android.R.id.home }) {
			NewsHomePageActivity screen = Robolectric.buildActivity(NewsHomePageActivity.class, intent).setup().get();
			assertFalse(screen.isFinishing());
			screen.onOptionsItemSelected(new RoboMenuItem(id));
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void readerOpensOnThePageOfLinksAndSharesTheShownArticle() {
		// A page built in the test, with two links and passed together with its second link, needs
		// no network.
		Page page = new Page("http://ekantipur.com/mobile", new Kantipur());
		page.getAllLinks().add(new Link("http://ekantipur.com/news/2024/first-article-of-the-day-1", "First"));
		page.getAllLinks().add(new Link("http://ekantipur.com/news/2024/second-article-of-the-day-2", "Second"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
				.putExtra(NewsDetailActivity.EXTRA_PAGE, page)
				.putExtra(NewsDetailActivity.EXTRA_LINK, page.getAllLinks().get(1));
		NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		assertEquals("Kantipur", activity.getTitle().toString());
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		// The reader opens on the index of the passed link, 1, with one pager page per link.
		assertEquals(1, pager.getCurrentItem());

		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The share text is the article title, a fixed phrase, and then the article's URL.
		assertEquals("Second via Nepali News android app...http://ekantipur.com/news/2024/second-article-of-the-day-2",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
