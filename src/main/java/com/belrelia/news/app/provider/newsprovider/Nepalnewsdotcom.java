/*
 * Registers a news source whose start page is a mobile index page; all of it is fixed data handed
 * to the News constructor, and no behaviour is overridden.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;

public class Nepalnewsdotcom extends News {
	private static final long serialVersionUID = -3436313575063940221L;
	public Nepalnewsdotcom() {
		// The start url is repeated inside the set next to the other index pages and the older
		// mobile domain.
		super("Nepalnews.com","http://m.nepalnews.com/mobilemain1.php",
				"nepalnews", true, R.drawable.nepalnews,
				Sets.newHashSet("http://m.nepalnews.com/mobilemain1.php",
						"http://m.nepalnews.com/mobilemain.php",
						"http://m.nepalnews.com/news_archive.php",
						"http://www.nepalnewsmobile.com"),
				true);
	}
}
