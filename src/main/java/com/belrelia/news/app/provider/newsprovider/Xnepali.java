/*
 * Configures a news source spread over two domains; the set lists the .org and .net spellings plus
 * a few movie section pages, and short urls also count as home pages.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;

import java.util.Arrays;

public class Xnepali extends News {
	private static final long serialVersionUID = 6824319164995335852L;
	public Xnepali() {
		super("X-Nepali","http://xnepali.net",
				"xnepali", false,
				R.drawable.xnepali,
				Sets.newHashSet("http://www.xnepali.org", "http://xnepali.org",
						"http://xnepali.net", "http://www.xnepali.net",
						"http://xnepali.net/movies/",
						"http://xnepali.net/movies/about-2/",
						"http://xnepali.net/movies/gaijatra-video-collection/"),
				true);
		// Several entries overlap, e.g. /wp-content/uploads/ also contains /uploads/.
		this.invalidCharSequencesForUnique = Arrays.asList("/tag/", "/#more-",
				"/#comments", "/category/", "/author/", "/uploads/",
				"/movies-starting-with-", "/fonts/", "/wp-content/uploads/",
				"nepali-movies/movies-starting-with");
	}
	@Override
	public boolean isHomePage(String url) {
		// With an 18-character getUrl(), any url shorter than 43 characters counts as a home page.
		return super.isHomePage(url) || url.length() < getUrl().length() + 25;
	}
}
