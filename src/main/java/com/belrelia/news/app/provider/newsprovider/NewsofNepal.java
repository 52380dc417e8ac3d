/*
 * Describes a news source and limits readability to article-detail urls on top of the inherited
 * rule.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;

public class NewsofNepal extends News {
	private static final long serialVersionUID = 6097042760791887280L;
	public NewsofNepal() {
		super("News of Nepal","http://www.newsofnepal.com",
				"newsofnepal", false, R.drawable.newsofnepal,
				Sets.newHashSet("http://www.newsofnepal.com",
						"http://newsofnepal.com", "newsofnepal.com"),
				true);
	}
	@Override
	public boolean useReadability(String url) {
		// Both conditions must hold; because of &&, contains runs only after the superclass
		// agrees, so a url without newsdetail.php is never sent through readability.
		return super.useReadability(url) && url.contains("newsdetail.php");
	}
}
