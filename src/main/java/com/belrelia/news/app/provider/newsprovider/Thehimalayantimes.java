/*
 * Registers a news source whose start page is a mobile index; the only logic is constructor data,
 * chiefly a long set of mobile utility pages (most read, weather, contact and the like) listed
 * next to the desktop root.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;

public class Thehimalayantimes extends News {
	private static final long serialVersionUID = 5935897041388523931L;

	public Thehimalayantimes() {
		// HashSet lookups compare whole strings, so each utility page is named in full; the start
		// url is also included in the set.
		super("The Himalayantimes", "http://m.thehimalayantimes.com/index.php" , "himalayantimes", true,
				R.drawable.himalayantimes,
				Sets.newHashSet("http://www.thehimalayantimes.com/",
						"http://m.thehimalayantimes.com/index.php",
						"http://m.thehimalayantimes.com/mostEmailed.php",
						"http://m.thehimalayantimes.com/mostRead.php",
						"http://m.thehimalayantimes.com/market.php",
						"http://m.thehimalayantimes.com/search.php",
						"http://m.thehimalayantimes.com/blog.php",
						"http://m.thehimalayantimes.com/weather.php",
						"http://m.thehimalayantimes.com/aboutUs.php",
						"http://m.thehimalayantimes.com/privacyPolicy.php",
						"http://m.thehimalayantimes.com/disclaimer.php",
						"http://m.thehimalayantimes.com/careers.php",
						"http://m.thehimalayantimes.com/contactUs.php",
						"http://m.thehimalayantimes.com/forex.php"),
				true);

	}
}
