/*
 * Defines a news source purely through constructor data: name, start url, a short site string,
 * flags, its drawable and two spellings of the domain, with all behaviour inherited from News.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;

public class Onlinekhabar extends News {
	private static final long serialVersionUID = -8467033320563910628L;

	public Onlinekhabar() {
		super("OnlineKhabar.com","http://www.onlinekhabar.com",
				"onlinekhabar", false, R.drawable.onlinekhabar,
				Sets.newHashSet("http://www.onlinekhabar.com",
						"http://onlinekhabar.com"),
				true);
	}
	
}
