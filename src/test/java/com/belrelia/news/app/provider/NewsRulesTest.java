/*
 * Pins down the URL rules of the news sources by passing sample addresses to each provider's
 * isHomePage, useReadability and isUniqueArticleLink and comparing the answers. One test covers
 * the rules that most sources share, and two cover the sources that override them. The rest check
 * the source catalog: the grid's logos against the sources that newsDetails and ProviderMap know,
 * and each logo's resource name as its provider's API name.
 */
package com.belrelia.news.app.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.belrelia.news.app.net.ProviderMap;
import com.belrelia.news.app.provider.newsprovider.Aboutnepalinews;
import com.belrelia.news.app.provider.newsprovider.Bbcnepali;
import com.belrelia.news.app.provider.newsprovider.Dautari;
import com.belrelia.news.app.provider.newsprovider.Googlenepalinews;
import com.belrelia.news.app.provider.newsprovider.Gorkhapatra;
import com.belrelia.news.app.provider.newsprovider.Hamrakura;
import com.belrelia.news.app.provider.newsprovider.Hamroblog;
import com.belrelia.news.app.provider.newsprovider.Kantipur;
import com.belrelia.news.app.provider.newsprovider.KantipurNepali;
import com.belrelia.news.app.provider.newsprovider.Meroreport;
import com.belrelia.news.app.provider.newsprovider.Mysansar;
import com.belrelia.news.app.provider.newsprovider.Nagariknews;
import com.belrelia.news.app.provider.newsprovider.Nayapatrika;
import com.belrelia.news.app.provider.newsprovider.Nepalhorizons;
import com.belrelia.news.app.provider.newsprovider.Nepalitimes;
import com.belrelia.news.app.provider.newsprovider.Nepalnewsdotcom;
import com.belrelia.news.app.provider.newsprovider.NewsofNepal;
import com.belrelia.news.app.provider.newsprovider.Republica;
import com.belrelia.news.app.provider.newsprovider.SetoPati;
import com.belrelia.news.app.provider.newsprovider.Singhadurbar;
import com.belrelia.news.app.provider.newsprovider.Telegraphnepal;
import com.belrelia.news.app.provider.newsprovider.Unitedweblog;
import com.belrelia.news.app.provider.newsprovider.Xnepali;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BiPredicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest {

	/**
	 * Method references turn the three rules into predicates, so one check helper can run any of
	 * them on a News and a URL.
	 */
	private static final BiPredicate<News, String> HOME = News::isHomePage;
	private static final BiPredicate<News, String> READABLE = News::useReadability;
	private static final BiPredicate<News, String> UNIQUE = News::isUniqueArticleLink;

	/**
	 * The failure message names the source and the URL, so a failing case among many identifies
	 * itself.
	 */
	private static void check(boolean expected, BiPredicate<News, String> rule, News news, String url) {
		assertEquals(news.getName() + " " + url, expected, rule.test(news, url));
	}

	@Test
	public void baseRulesNeedReadabilityAnArticleAndTheSourceName() {
		News news = new Nepalnewsdotcom();
		// For Nepalnewsdotcom the mobile main page counts as home, and a dated news path does not.
		check(true, HOME, news, "http://m.nepalnews.com/mobilemain.php");
		check(false, HOME, news, "http://m.nepalnews.com/news/2013/story-1");
		// The reader is offered only for an article URL on the source's own site: the same news
		// path on example.com is refused, and mobilemain1.php is not taken for an article.
		check(true, READABLE, news, "http://m.nepalnews.com/news/2013/story-1");
		check(false, READABLE, news, "http://m.nepalnews.com/mobilemain1.php");
		check(false, READABLE, news, "http://example.com/news/2013/story-1");
		check(false, READABLE, new Aboutnepalinews(), "http://www.nepalesekhabar.com/news/2013/story-1");

		check(true, UNIQUE, new Dautari(), "http://www.dautari.org/2013/05/story.html");
		// The same Dautari article with a #comment-form fragment is not a unique article link.
		check(false, UNIQUE, new Dautari(), "http://www.dautari.org/2013/05/story.html#comment-form");

		News google = new Googlenepalinews();
		// Googlenepalinews turns the host test around: links that point away from news.google.com
		// are the articles, and its home page is not parsed for links.
		check(true, UNIQUE, google, "http://example.com/article");
		check(false, UNIQUE, google, "http://news.google.com/article");
		assertFalse(google.parseHomePageLinks());
	}

	@Test
	public void homePageOverrides() {
		// Gorkhapatra treats a short numbered news path as home and a dated path with a long id as
		// an article.
		check(true, HOME, new Gorkhapatra(), "http://www.gorkhapatraonline.com/news/1");
		check(false, HOME, new Gorkhapatra(), "http://www.gorkhapatraonline.com/news/2013/05/story-1234");
		check(true, HOME, new Hamroblog(), "http://www.hamroblog.com/?cat=5");
		// Mysansar counts a bare year and category pagination as listing pages.
		check(true, HOME, new Mysansar(), "http://www.mysansar.com/2013/");
		check(true, HOME, new Mysansar(), "http://www.mysansar.com/category/politics/page/2");
		// Nagariknews goes by depth: a section plus a year is home and a full year/month/day path
		// is an article, yet this nagarikplus subdomain path is home in spite of its date.
		check(true, HOME, new Nagariknews(), "http://www.nagariknews.com/politics/2013/story-1");
		check(false, HOME, new Nagariknews(), "http://www.nagariknews.com/politics/2013/05/12/story-1234");
		check(true, HOME, new Nagariknews(), "http://nagarikplus.nagariknews.com/2013/05/12/a-long-story-here");
		// For Nayapatrika a category view in the query string is home.
		check(true, HOME, new Nayapatrika(), "http://www.nayapatrika.com/index.php?option=com_content&view=category&id=5");
		check(true, HOME, new Nepalhorizons(), "http://realkhabar.com/category/politics/");
		check(true, HOME, new Nepalitimes(), "http://nepalitimes.com/article/nation/story-1");
		// A comma and a numeric id at the end mark a Nepalitimes article; without them the same
		// article path counts as home.
		check(false, HOME, new Nepalitimes(), "http://nepalitimes.com/article/nation/story-of-the-week,123");
		// Republica goes by the action parameter: news_details is an article, while category and
		// pages listings and the bare index.php are home.
		check(false, HOME, new Republica(), "http://myrepublica.com/portal/index.php?action=news_details&news_id=1");
		check(true, HOME, new Republica(), "http://myrepublica.com/portal/index.php?action=news_category_id&id=12");
		check(true, HOME, new Republica(), "http://myrepublica.com/portal/index.php?action=pages&page_id=12345");
		check(true, HOME, new Republica(), "http://myrepublica.com/portal/index.php");
		check(true, HOME, new Singhadurbar(), "http://singhadurbar.com/category/politics/2013/05/12/");
		check(true, HOME, new Telegraphnepal(), "http://www.telegraphnepal.com/national/");
		check(false, HOME, new Telegraphnepal(), "http://www.telegraphnepal.com/national/2013-05-12/story");
		// A URL that only carries blog.com.np in its path, on another host, counts as home for
		// Unitedweblog, while a dated post on blog.com.np does not.
		check(true, HOME, new Unitedweblog(), "http://www.otherblog.com/2013/05/12/blog.com.np-story/");
		check(false, HOME, new Unitedweblog(), "http://www.blog.com.np/2013/05/12/a-long-story/");
		check(true, HOME, new Unitedweblog(), "http://www.blog.com.np/about");
		// Xnepali needs year, month and day for an article, so a year and month path is home.
		check(true, HOME, new Xnepali(), "http://xnepali.net/2013/05/story");
		check(false, HOME, new Xnepali(), "http://xnepali.net/2013/05/12/a-story-here/");
	}

	@Test
	public void readabilityAndUniqueArticleOverrides() {
		// A dated Hamrakura category path is a listing, so the reader is not offered.
		check(false, READABLE, new Hamrakura(), "http://www.hamrakura.com/category/news/2013/05/12");
		// Kantipur offers the reader only under fullnews and KantipurNepali only under
		// np/full-story; other dated paths on the same host are refused.
		check(true, READABLE, new Kantipur(), "http://ekantipur.com/fullnews/2013/05/12/top-story/370.html");
		check(false, READABLE, new Kantipur(), "http://ekantipur.com/2013/05/12/story.html");
		check(false, READABLE, new KantipurNepali(), "http://ekantipur.com/np/2013/05/12/story-370.html");
		check(true, READABLE, new KantipurNepali(), "http://ekantipur.com/np/full-story/2013/05/12/story-370.html");
		// For Meroreport a blog post is readable and a user profile is not.
		check(false, READABLE, new Meroreport(), "http://www.meroreport.net/m/profile?user=12345");
		check(true, READABLE, new Meroreport(), "http://www.meroreport.net/m/blogpost?id=12345");
		// Nayapatrika's query string decides: view=article is readable and view=section is not.
		check(false, READABLE, new Nayapatrika(), "http://www.nayapatrika.com/index.php?view=section&id=5");
		check(true, READABLE, new Nayapatrika(), "http://www.nayapatrika.com/index.php?view=article&id=5");
		// Nepalhorizons needs the news folder before the date.
		check(false, READABLE, new Nepalhorizons(), "http://realkhabar.com/2013/05/12/story/");
		check(true, READABLE, new Nepalhorizons(), "http://realkhabar.com/news/2013/05/12/story/");
		// NewsofNepal articles come through newsdetail.php, so a dated path on the same host is
		// refused.
		check(false, READABLE, new NewsofNepal(), "http://www.newsofnepal.com/2013/05/12/story");
		check(true, READABLE, new NewsofNepal(), "http://www.newsofnepal.com/newsdetail.php?id=12345");
		// In the same SetoPati section a four-digit id is readable and a three-digit one is not.
		check(true, READABLE, new SetoPati(), "http://setopati.com/chapa-bata/3186/");
		check(false, READABLE, new SetoPati(), "http://setopati.com/chapa-bata/318/");

		// A Mysansar comment page is not a unique link apart from its article; Kantipur's mobile
		// links and Telegraphnepal's dated .html links are not unique either.
		check(true, UNIQUE, new Mysansar(), "http://www.mysansar.com/2013/05/12345/");
		check(false, UNIQUE, new Mysansar(), "http://www.mysansar.com/2013/05/12345/comment-page-1/");
		check(false, UNIQUE, new Kantipur(), "http://ekantipur.com/mobile/2013/05/12/top-story/story-370.html");
		check(false, UNIQUE, new Telegraphnepal(), "http://www.telegraphnepal.com/national/2013-05-12/story.html");
	}

	@Test
	public void bbcNepaliUsesItsMobileIndexAsHomeUrl() {
		// The BBC Nepali source loads its mobile index page as home.
		assertEquals("http://www.bbc.co.uk/nepali/mobile/index.shtml", new Bbcnepali().getUpdatedHomeURL());
	}

	@Test
	public void everyListedSourceHasItsProviderAndApiNameUnderItsLogo() {
		// newsDetails and ProviderMap both know 26 sources, while the grid shows 24 logos.
		assertEquals(24, ImagesAndUrls.imageIds.length);
		assertEquals(26, ImagesAndUrls.newsDetails.size());
		assertEquals(26, ProviderMap.getAllSources().size());
		// Each logo's drawable entry name must equal its provider's API name, so renaming a logo
		// file and changing the API name have to go together.
		for (int imageId : ImagesAndUrls.imageIds) {
			News news = ImagesAndUrls.newsDetails.get(imageId);
			assertEquals(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(imageId),
					ProviderMap.getApiName(news));
		}
		assertEquals("kantipur", ProviderMap.getApiName(new Kantipur()));
		// A News that is not registered in ProviderMap has no API name.
		assertNull(ProviderMap.getApiName(new News("Unknown", "http://example.com", "", true, 0, null, true)));
	}

	@Test
	public void setoPatiMainPrintsTheSampleUrlAndItsMatch() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream original = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			// SetoPati.main prints its sample article URL and, on the next line, whether that URL
			// matches.
			SetoPati.main(new String[0]);
		} finally {
			System.setOut(original);
		}
		assertEquals("http://setopati.com/chapa-bata/3186/\ntrue\n", out.toString());
	}
}
