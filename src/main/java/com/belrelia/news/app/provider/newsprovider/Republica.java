/*
 * Sets up a news source with wider home-page detection: besides the inherited rule, category
 * listings, page-action urls and any short url count as home pages, and a list of substrings is
 * installed after construction.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;

import java.util.Arrays;

public class Republica extends News {
	private static final long serialVersionUID = -2253183705082699772L;
	public Republica() {
		super("Republica","http://myrepublica.com/portal/",
				"myrepublica", false,
				R.drawable.republica,
				Sets.newHashSet("http://www.myrepublica.com",
						"http://myrepublica.com", "www.myrepublica.com",
						"http://myrepublica.com/portal/",
						"http://theweek.myrepublica.com/",
						"http://archives.myrepublica.com/2012/portal/"),
				true);
		// Set after super() so it replaces whatever News initialised; Arrays.asList returns a
		// fixed-size list, so adding entries to it later throws UnsupportedOperationException.
		this.invalidCharSequencesForUnique = Arrays.asList("/flippingbook/",
				"action=gallery_albums", "action=news_archieve",
				"?action=morevideos");
	}
	@Override
	public boolean isHomePage(String url) {
		// Any single test is enough. Length example: if getUrl() is 30 characters long, every url
		// under 55 characters is treated as a home page.
		return super.isHomePage(url) || url.contains("news_category_id")
				|| url.length() < getUrl().length() + 25
				|| url.contains("?action=pages");
	}
}
