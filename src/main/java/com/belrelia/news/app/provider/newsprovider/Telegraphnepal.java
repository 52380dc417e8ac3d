/*
 * Configures a news source whose home-page test adds a length cutoff to the inherited rule, and
 * whose substring list holds only .html.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;

import java.util.Arrays;

public class Telegraphnepal extends News {
	private static final long serialVersionUID = -2662570800288584337L;
	public Telegraphnepal() {
		super("Telegraph Nepal", "http://www.telegraphnepal.com/",
				"telegraphnepal",
				false, R.drawable.kathmandupost,
				Sets.newHashSet("http://www.telegraphnepal.com/",
						"http://telegraphnepal.com/"),
				true);
		this.invalidCharSequencesForUnique = Arrays.asList(".html");
	}
	@Override
	public boolean isHomePage(String url) {
		// The <= makes the limit inclusive: with a 30-character getUrl(), urls of up to 50
		// characters count as home pages.
		return super.isHomePage(url) || url.length() <= getUrl().length() + 20;
	}
}
