/*
 * Configures a news source that also counts category listings as home pages and sets a single
 * gallery-path substring as its invalidCharSequencesForUnique list.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;

import java.util.Arrays;

public class Singhadurbar extends News {
	private static final long serialVersionUID = 957538883589850836L;
	public Singhadurbar() {
		super("Singhadurbar", "http://singhadurbar.com/",
				"singhadurbar", false,
				R.drawable.dautari,
				Sets.newHashSet("http://singhadurbar.com/",
						"http://www.singhadurbar.com/",
						"http://singhadurbar.com/documents/"),
				true);
		this.invalidCharSequencesForUnique = Arrays.asList("/model/gallery/");
	}
	@Override
	public boolean isHomePage(String url) {
		// Any url containing /category/ is a home page even when the inherited check says no.
		return super.isHomePage(url) || url.contains("/category/");
	}
}
