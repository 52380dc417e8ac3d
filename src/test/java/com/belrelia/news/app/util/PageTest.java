/*
 * Tests Page's navigation over its ordered Link list. It covers finding the current link by URL
 * with its index, next, previous and positional lookups with their nulls at the edges, and
 * read-button visibility. It also covers KantipurPage matching mobile URLs by id, and scraping
 * links from a locally served home page on an executor. The pageOf helpers build pages by
 * appending Links straight into getAllLinks.
 */
package com.belrelia.news.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belrelia.news.app.LocalSites;
import com.belrelia.news.app.provider.newsprovider.Googlenepalinews;
import com.belrelia.news.app.provider.newsprovider.Kantipur;
import com.belrelia.news.app.provider.newsprovider.Nepalnewsdotcom;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageTest {

	/**
	 * Three ordered links, so A, B and C sit at indexes 0, 1 and 2 in every page built from them.
	 */
	private static final String A = "http://ekantipur.com/news/2013-05-12/a";
	private static final String B = "http://ekantipur.com/news/2013-05-12/b";
	private static final String C = "http://ekantipur.com/news/2013-05-12/c";

	@Rule
	public LocalSites sites = new LocalSites();

	/**
	 * Adds to the list that getAllLinks returns, so the tests rely on that list being the page's
	 * live one. The "Title of " prefix lets a test tell which stored Link came back.
	 */
	private static Page pageOf(Page page, String... urls) {
		for (String url : urls) {
			page.getAllLinks().add(new Link(url, "Title of " + url));
		}
		return page;
	}

	private static Page pageOf(String... urls) {
		return pageOf(new Page("http://ekantipur.com/", new Kantipur()), urls);
	}

	@Test
	public void currentLinkIsFoundIgnoringCaseWithItsPosition() {
		Page page = pageOf(A, B, C);
		// The upper-cased URL must still return the very Link stored at index 2, not a copy.
		Link current = page.getCurrentLink(C.toUpperCase());
		assertSame(page.getAllLinks().get(2), current);
		assertEquals(2, current.getLinkPosition());

		// A URL not on the page is expected to give a fresh Link with that URL and a null title,
		// not null.
		Link unknown = page.getCurrentLink("http://ekantipur.com/other");
		assertEquals("http://ekantipur.com/other", unknown.getUrl());
		assertNull(unknown.getTitle());
	}

	@Test
	public void nextAndPreviousLinksFollowPageOrder() {
		Page page = pageOf(A, B, C);
		assertEquals(C, page.getNextLink(B).getUrl());
		assertNull(page.getNextLink(C));
		assertNull(page.getNextLink("http://ekantipur.com/other"));

		assertEquals(A, page.getPreviousLink(B).getUrl());
		assertEquals("Title of " + A, page.getPreviousLink(B).getTitle());
		// On this three-link page, the previous link of the first is expected to be itself. On a
		// one-link page it is expected to be null.
		assertEquals(A, page.getPreviousLink(A).getUrl());
		assertNull(page.getPreviousLink("http://ekantipur.com/other"));
		assertNull(pageOf(A).getPreviousLink(A));

		// Position 1 gives B, so the argument is the index of the wanted link itself. Indexes 3
		// and -1 fall outside the three links and give null.
		assertEquals(B, page.getNextLinkAtPos(1).getUrl());
		assertNull(page.getNextLinkAtPos(3));
		assertNull(page.getNextLinkAtPos(-1));
		assertEquals(A, page.getFirstLink().getUrl());
		assertNull(pageOf().getFirstLink());
	}

	@Test
	public void readButtonNeedsTwoLinksOrOneOnKantipurPages() {
		// A plain Page shows the button only from two links. A KantipurPage hides it with none and
		// shows it with one.
		assertEquals(View.GONE, pageOf(A).readButtonVisibility());
		assertEquals(View.VISIBLE, pageOf(A, B).readButtonVisibility());
		KantipurPage kantipur = new KantipurPage("http://ekantipur.com/mobile", new Kantipur());
		assertEquals(View.GONE, kantipur.readButtonVisibility());
		assertEquals(View.VISIBLE, pageOf(kantipur, A).readButtonVisibility());
	}

	@Test
	public void kantipurMobileUrlsMatchLinksByTheIdAfterTheLastEquals() {
		Page page = pageOf(new KantipurPage("http://ekantipur.com/mobile", new Kantipur()),
				"http://ekantipur.com/2013/05/12/top-story/101", "http://ekantipur.com/2013/05/12/top-story/102",
				"http://ekantipur.com/2013/05/12/top-story/103");
		// The text after the last '=' is "102", which matches the stored link ending in /102 at
		// index 1. Its next link is therefore 103 and its previous one 101.
		String mobile = "http://ekantipur.com/mobile/news.php?id=102";
		Link current = page.getCurrentLink(mobile);
		assertSame(page.getAllLinks().get(1), current);
		assertEquals(1, current.getLinkPosition());
		assertEquals("http://ekantipur.com/2013/05/12/top-story/103", page.getNextLink(mobile).getUrl());
		assertEquals("http://ekantipur.com/2013/05/12/top-story/101", page.getPreviousLink(mobile).getUrl());
		// Id 999 matches no stored link, so KantipurPage is expected to give null here, unlike the
		// plain Page.
		assertNull(page.getCurrentLink("http://ekantipur.com/mobile/news.php?id=999"));
		assertNull(page.getNextLink("http://ekantipur.com/mobile/news.php?id=103"));
		// A full stored URL still matches itself on a KantipurPage.
		assertEquals("http://ekantipur.com/2013/05/12/top-story/103", page.getCurrentLink(
				"http://ekantipur.com/2013/05/12/top-story/103").getUrl());
	}

	@Test
	public void loadLinksLocallyScrapesTheHomePageOnceWithTheSourceRules() throws Exception {
		// Of the four anchors, only the two titled stories are expected to remain. The image-only
		// story-1 anchor and the /elsewhere/ link give no Link, and story-1 is kept once with the
		// title "Story one".
		String home = sites.write("nepalnews/index.html", "<html><body>"
				+ "<a href='story-1.html'><img src='1.png'></a>"
				+ "<a href='/elsewhere/story-9.html'>Elsewhere</a>"
				+ "<a href='story-1.html'>Story one</a>"
				+ "<a href='story-2.html'>Story two</a></body></html>");
		Page page = new Page(home, new Nepalnewsdotcom());
		ExecutorService executor = Executors.newSingleThreadExecutor();
		page.loadLinksLocally(executor);
		// A second call is expected to add nothing, since the list must still hold only two links.
		page.loadLinksLocally(executor);
		// Shutting down and awaiting termination lets the queued loads finish on the single thread
		// before the links are read.
		executor.shutdown();
		assertTrue(executor.awaitTermination(10, TimeUnit.SECONDS));

		List<Link> links = page.getAllLinks();
		assertEquals(2, links.size());
		// The relative href is expected to resolve against the folder of the home page URL.
		assertEquals(sites.url("nepalnews/story-1.html"), links.get(0).getUrl());
		assertEquals("Story one", links.get(0).getTitle());
		assertEquals("Story two", links.get(1).getTitle());
		assertTrue(page.isLoadingCompleted());
	}

	@Test
	public void loadLinksLocallyLeavesSourcesThatParseNoHomePageLinks() throws Exception {
		// The only link points off the site and Googlenepalinews is expected to keep none, so the
		// page stays empty and is never marked complete.
		String home = sites.write("google/index.html", "<html><body><a href='http://example.com/a'>A</a></body></html>");
		Page page = new Page(home, new Googlenepalinews());
		ExecutorService executor = Executors.newSingleThreadExecutor();
		page.loadLinksLocally(executor);
		executor.shutdown();
		assertTrue(executor.awaitTermination(10, TimeUnit.SECONDS));
		assertTrue(page.getAllLinks().isEmpty());
		assertFalse(page.isLoadingCompleted());
	}
}
