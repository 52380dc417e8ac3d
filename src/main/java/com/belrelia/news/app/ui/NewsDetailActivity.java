/*
 * Shows the articles of one Page in a swipeable ViewPager, starting at the link the caller chose,
 * and lets the user share the article on screen. onCreate reads a Page and a Link from the
 * launching intent, resolves the link inside the page and builds ScreenSlidePagerAdapter, which
 * creates one ScreenSlidePageFragment per position from the page's links. The selected News, the
 * page and the link are shared between the activity and the adapter. Helpers fetch a url over HTTP
 * and wrap the result in an HTML page that uses a bundled font.
 */
package com.belrelia.news.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.flurry.android.FlurryAgent;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;
import com.belrelia.news.app.util.Link;
import com.belrelia.news.app.util.Page;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * News detailed content activity which holds news detailed page
 */
public class NewsDetailActivity extends NewsActionBarActivity {
	/**
	 * Intent key under which the caller must put a serializable Link; EXTRA_PAGE carries the Page
	 * in the same way.
	 */
	public static String EXTRA_LINK = "extra_link";
	public static String EXTRA_PAGE = "extra_page";
	private ViewPager mPager;
	private PagerAdapter mPagerAdapter;
	CustomWebView webView;
	boolean mAlternateTitle = false;
	Dialog dialog = null;
	String currentUrl = null;
	Page currentPage = null;
	News selectedNews = null;
	Link link = null;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_slide);
		// Instantiate a ViewPager and a PagerAdapter.
		mPager = (ViewPager) findViewById(R.id.pager);
		// Keeps two pages on each side of the current one alive, so neighbouring articles are
		// ready before a swipe.
		mPager.setOffscreenPageLimit(2);
		mPager.setPageMargin(15);
		mPager.setPageMarginDrawable(R.drawable.pageborder);
		// Both extras are required: if either is absent, getSerializableExtra returns null and the
		// calls below throw NullPointerException.
		currentPage = (Page) getIntent().getSerializableExtra(EXTRA_PAGE);
		link = (Link) getIntent().getSerializableExtra(EXTRA_LINK);

		selectedNews = currentPage.getSelectedNews();
		setTitle(selectedNews.getName());
		// Swaps the intent's Link for the page's own Link with the same url, so getLinkPosition
		// refers to this page's ordering.
		link = currentPage.getCurrentLink(link.getUrl());
		mPagerAdapter = new ScreenSlidePagerAdapter(
				getSupportFragmentManager(), this.selectedNews, currentPage,
				link);

		mPager.setAdapter(mPagerAdapter);
		// Opens on the chosen article instead of position 0.
		mPager.setCurrentItem(link.getLinkPosition());
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
			}
		});

		// The Flurry event carries the source name under the key Article Read.
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("Article Read", selectedNews.getName());
		FlurryAgent.logEvent("Read_News_Detail", articleParams);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	private boolean isOriginalUrl(String url) {
		// True for the source's listed home pages and for any url that contains google.com
		// anywhere.
		return selectedNews.getHomePages().contains(url)
				|| url.contains("news.google.com")
				|| url.contains("google.com");
	}

	private boolean shouldUseReadability(String url) {
		// Delegates to the News subclass; for example, SetoPati accepts only urls ending in a
		// slash-wrapped number of four or more digits.
		return selectedNews.useReadability(url);
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}

	/**
	 * FragmentStatePagerAdapter saves and drops fragments that leave the offscreen range, so
	 * getItem can be called again for a position seen before.
	 */
	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Integer.MIN_VALUE means no item has been built yet, so the first getItem call keeps the
		 * link passed to the constructor.
		 */
		private int lastPosition = Integer.MIN_VALUE;
		private News selectedNews;
		private Page currentPage;
		private Link link;

		public ScreenSlidePagerAdapter(FragmentManager fm, News selectedNews,
				Page currentPage, Link link) {
			super(fm);
			this.selectedNews = selectedNews;
			this.currentPage = currentPage;
			this.link = link;
		}

		@Override
		public Fragment getItem(int position) {
			// Later calls fetch the link at position from the page. The post-increment or
			// post-decrement passes the unchanged position and only moves the value stored in
			// lastPosition by one: going from 3 to 4 looks up position 4 and stores 5.
			if (lastPosition != Integer.MIN_VALUE) {
				if (position > lastPosition) {
					link = currentPage.getNextLinkAtPos(position++);
				} else {
					link = currentPage.getNextLinkAtPos(position--);
				}
			}
			lastPosition = position;
			return ScreenSlidePageFragment.create(link, selectedNews,
					currentPage);
		}

		@Override
		public int getCount() {
			// One pager page per link, so the pager's range follows the size of getAllLinks().
			return currentPage.getAllLinks().size();
		}

	}

	private String getHtmlData(Context context, String url) {
		String head = "<head>"
				+ "<style>@font-face {"
				+ "font-family: 'verdana';"
				+ "src: url('file://"
				+ context.getFilesDir().getAbsolutePath()
				+ "/DroidSansFallback.ttf');}"
				+ "body {font-family: 'verdana';}"
				+ "</style>"
				+ "</head>";

		String pageContent = "";
		try {
			pageContent = getHtmlContent(url);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		String htmlData = "<html>" + head + "<body>" + pageContent + "</body>" +
						"</html>";

		return htmlData;

	}

	/**
	 * Returns the content of the url webpage
	 * 
	 * @param url
	 *            : url of the page to get content from
	 * @return content of the web page in String
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	private String getHtmlContent(String url) throws ClientProtocolException,
			IOException {
		// execute is synchronous, so this method blocks its calling thread until the response
		// arrives.
		HttpClient client = new DefaultHttpClient();
		HttpGet request = new HttpGet(url);
		HttpResponse response = client.execute(request);
		InputStream in = response.getEntity().getContent();
		// InputStreamReader without a charset decodes with the platform default.
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		StringBuilder content = new StringBuilder();
		while (true) {
			String line = reader.readLine();
			if (line == null) {
				break;
			}
			// readLine strips line terminators and none are added back, so the result is the whole
			// page joined into one line.
			content.append(line);
		}
		in.close();
		return content.toString();
	}
	
	@Override
	void shareNews() {
		// Uses the link at the pager's current item; if the page returns none there, the link
		// resolved in onCreate is shared instead.
		int currentPos = mPager.getCurrentItem();
		Link link = currentPage.getNextLinkAtPos(currentPos);
		if (link == null) {
			link = this.link;
		}
		System.out.println("Share news, NewsDetailActivity."+ link.getTitle());
		Intent intentToShare = new Intent(android.content.Intent.ACTION_SEND);
		intentToShare.setType("text/plain");
		intentToShare.putExtra(android.content.Intent.EXTRA_SUBJECT,
				link.getTitle() + " via Nepali News android app...");
		// The url follows the trailing dots directly, with no space between them.
		intentToShare.putExtra(android.content.Intent.EXTRA_TEXT,
				link.getTitle() + " via Nepali News android app..."
						+ link.getUrl());
		// createChooser asks the user to pick the receiving app each time.
		startActivity(Intent.createChooser(intentToShare, "Share news using"));
	}


	/**
	 * Private, so it does not override the base class's goHomeScreen; the menu_home case there
	 * still calls the base version, which also just finishes.
	 */
	private void goHomeScreen() { 
		finish();
	}

}
