/*
 * Runs the whole reading path against pages written to the LocalSites server. The Kantipur home
 * screen loads the link list, the read button and tapped links open NewsDetailActivity, and each
 * pager page shows the article that the parser service returns. The site has two readable articles
 * and one link to a file that is never written, so the failure path is covered too: that page
 * loads the original URL.
 */
package com.belrelia.news.app.ui;

import static com.belrelia.news.app.LocalSites.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrelia.news.app.LocalSites;
import com.belrelia.news.app.R;
import com.belrelia.news.app.util.Link;
import com.belrelia.news.app.util.Page;
import com.belrelia.news.app.util.Readability;
import com.belrelia.news.app.util.ReadabilityData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ReaderFlowTest {

	/**
	 * Kantipur offers the reader only under fullnews, so the articles live below that folder.
	 */
	private static final String ARTICLES = "kantipur/fullnews/2026/12/17/";

	@Rule
	public LocalSites sites = new LocalSites();

	private String first;
	private String second;
	private String missing;

	@Before
	public void writeSite() throws Exception {
		first = sites.write(ARTICLES + "first.html", article("Budget passed", "The house passed the budget."));
		second = sites.write(ARTICLES + "second.html", article("Rain expected", "Monsoon rain is expected."));
		// Only the address is made and no file is written, so fetching this article fails.
		missing = sites.url(ARTICLES + "missing.html");
		sites.write("kantipur/index.html", "<html><body>"
				+ "<a href='fullnews/2026/12/17/first.html'>Budget passed</a>"
				+ "<a href='fullnews/2026/12/17/second.html'>Rain expected</a>"
				+ "<a href='fullnews/2026/12/17/missing.html'>Gone away</a></body></html>");
	}

	/**
	 * The nav block lets the tests check that the parser keeps the article and drops the menu.
	 */
	private static String article(String title, String text) {
		return "<html><head><title>" + title + "</title></head><body><nav>Menu</nav>"
				+ "<article><h2>" + title + "</h2><p>" + text + "</p></article></body></html>";
	}

	@Test
	public void homePageLinksOpenTheReaderWhichShowsParsedArticles() throws Exception {
		// Position 10 of the grid is the Kantipur source.
		Intent home = new Intent(RuntimeEnvironment.getApplication(), NewsHomePageActivity.class).putExtra("extra_image", 10);
		NewsHomePageActivity activity = Robolectric.buildActivity(NewsHomePageActivity.class, home).setup().get();
		View readButton = activity.findViewById(R.id.landing_page_read_button);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_spinner).getVisibility());
		waitFor(() -> readButton.getVisibility() == View.VISIBLE);
		// The shadow web view renders nothing, so the test calls onPageFinished itself, and the
		// spinner must then be hidden.
		shadowOf(activity.mWebView).getWebViewClient().onPageFinished(activity.mWebView, "http://ekantipur.com/mobile");
		assertEquals(View.GONE, activity.findViewById(R.id.loading_spinner).getVisibility());
		assertEquals(View.VISIBLE, readButton.getVisibility());

		readButton.performClick();
		Intent reader = shadowOf(activity).getNextStartedActivity();
		// The read button opens the reader on the first link of the page.
		assertEquals(first, ((Link) reader.getSerializableExtra(NewsDetailActivity.EXTRA_LINK)).getUrl());

		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, reader).setup().get();
		ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
		// All three links get a pager page, including the one whose file is missing.
		assertEquals(3, pager.getAdapter().getCount());
		ShadowWebView firstPage = pageAt(pager, 0);
		// The article arrives from a background task, so the test runs the main looper until
		// loadDataWithBaseURL has been called.
		waitFor(() -> firstPage.getLastLoadDataWithBaseURL() != null);
		String shown = firstPage.getLastLoadDataWithBaseURL().data;
		// The shown HTML has the parsed title as h1, the text and a link back to the source with
		// the title, and it leaves out the nav menu.
		assertTrue(shown, shown.contains("<h1>Budget passed</h1>") && shown.contains("The house passed the budget."));
		assertTrue(shown, shown.contains("<a href=\"" + first + "\">View Original Source, Budget passed</a>"));
		assertTrue(shown, !shown.contains("Menu"));
		Page page = (Page) reader.getSerializableExtra(NewsDetailActivity.EXTRA_PAGE);
		// The parsed data is also stored on the first Link of the Page that the intent carries.
		assertEquals("Budget passed", page.getFirstLink().getReadabilityData().title);

		pager.setCurrentItem(1);
		ShadowWebView secondPage = pageAt(pager, pager.getCurrentItem());
		waitFor(() -> secondPage.getLastLoadDataWithBaseURL() != null);
		assertTrue(secondPage.getLastLoadDataWithBaseURL().data.contains("Monsoon rain is expected."));

		ShadowWebView failedPage = pageAt(pager, 2);
		// When parsing fails, the page loads the original URL instead of generated HTML.
		waitFor(() -> missing.equals(failedPage.getLastLoadedUrl()));
		assertEquals(null, failedPage.getLastLoadDataWithBaseURL());
	}

	/**
	 * instantiateItem hands back the fragment at that position, and that fragment's view holds the
	 * page's web view.
	 */
	private static ShadowWebView pageAt(ViewPager pager, int position) {
		ScreenSlidePageFragment page = (ScreenSlidePageFragment) pager.getAdapter().instantiateItem(pager, position);
		return shadowOf((WebView) page.getView().findViewById(R.id.webView1));
	}

	@Test
	public void aTappedLinkOpensTheReaderOnlyWhereTheSourceRulesAllowIt() throws Exception {
		Intent home = new Intent(RuntimeEnvironment.getApplication(), NewsHomePageActivity.class).putExtra("extra_image", 10);
		NewsHomePageActivity activity = Robolectric.buildActivity(NewsHomePageActivity.class, home).setup().get();
		WebViewClient client = shadowOf(activity.mWebView).getWebViewClient();
		waitFor(() -> activity.findViewById(R.id.landing_page_read_button).getVisibility() == View.VISIBLE);

		// True means the home screen handles the tap itself; for an article URL it starts the
		// reader on that link.
		assertTrue(client.shouldOverrideUrlLoading(activity.mWebView, second));
		Intent reader = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals(second, ((Link) reader.getSerializableExtra(NewsDetailActivity.EXTRA_LINK)).getUrl());
		ViewPager pager = (ViewPager) Robolectric.buildActivity(NewsDetailActivity.class, reader).setup().get().findViewById(R.id.pager);
		// The reader opens on the tapped link's index among the page's links and keeps all three
		// links in page order.
		assertEquals(1, pager.getCurrentItem());
		String[] expected = { first, second, missing };
		for (int position = 0; position < 3; position++) {
			ScreenSlidePageFragment page = (ScreenSlidePageFragment) pager.getAdapter().instantiateItem(pager, position);
			assertEquals(expected[position], ((Link) page.getArguments().getSerializable(ScreenSlidePageFragment.ARG_LINK)).getUrl());
		}
		// Both stylesheets must be packaged as assets, because open throws if either one is
		// missing.
		RuntimeEnvironment.getApplication().getAssets().open("styles.css").close();
		RuntimeEnvironment.getApplication().getAssets().open("stylenepali.css").close();

		String homePage = sites.url("kantipur/");
		// A home-page URL is handled too, but it is loaded in the same web view and no reader is
		// started.
		assertTrue(client.shouldOverrideUrlLoading(activity.mWebView, homePage));
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertEquals(homePage, shadowOf(activity.mWebView).getLastLoadedUrl());
	}

	@Test
	public void readabilityAnswersTheParsedArticle() throws Exception {
		// LocalSites points readability.url at its server, which answers with the written page's
		// title, its URL and the article body.
		ReadabilityData data = Readability.getContent(second, "Test agent");
		assertEquals("Rain expected", data.title);
		assertEquals(second, data.url);
		assertTrue(data.content.contains("<p>Monsoon rain is expected.</p>"));
	}
}
