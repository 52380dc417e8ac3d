/*
 * Configures one news source: the constructor hands News fixed data, including a mobile start url
 * and a set of known site urls, and useReadability defers unchanged to the superclass.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.provider.News;

public class Nepaljapandotcom extends News {
	private static final long serialVersionUID = -5832178870073567186L;

	public Nepaljapandotcom() {
		super("NepalJapan.com", "http://www.nepaljapan.com/?wpmp_switcher=mobile", "nepaljapan", true, 1,
				Sets.newHashSet("http://www.nepaljapan.com/",
						"http://nepaljapan.com", "nepaljapan.com",
						"http://www.nepaljapan.com/?wpmp_switcher=desktop",
						"http://www.nepaljapan.com/important-links/",
						"http://www.nepaljapan.com/%e0%a4%ac%e0%a4%bf%e0%a4%9c%e0%a5%8d%e0%a4%9e%e0%a4%be%e0%a4%aa%e0%a4%a8/",
						"http://www.nepaljapan.com/prabasi-nepali/",
						"http://www.nepaljapan.com/nepaljapan-survey/",
						"http://www.nepaljapan.com/live-tv/",
						"http://www.nepaljapan.com/banner-exchange/",
						"http://www.nepaljapan.com/?wpmp_switcher=mobile"),
				true);
	}

	@Override
	public boolean useReadability(String url) {
		return super.useReadability(url);
	}
}
