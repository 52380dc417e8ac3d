/*
 * Configures a blog source whose home-page test also catches short urls and links whose leading
 * part lacks getMustHaveStringinUrl(), and installs a list of comment, tag, author, category,
 * share and like substrings.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;

import java.util.Arrays;

public class Unitedweblog extends News {
	private static final long serialVersionUID = -544921792974943414L;

	public Unitedweblog() {
		super("United we blog", "http://www.blog.com.np/", "blog.com.np", true,
				R.drawable.unitedweblog, Sets.newHashSet(
						"http://www.blog.com.np/", "http://blog.com.np/",
						"http://blog.com.np/about-united-we-blog-of-nepal/"),
				true);
		this.invalidCharSequencesForUnique = Arrays.asList("/#respond",
				"/author/", "/tag/", "/#more", "/category/", "/?share=",
				"/#comment", "/?like=");
	}

	@Override
	public boolean isHomePage(String url) {
		boolean isLinkToOtherSite = false;
		// size is the length of the prefix that gets inspected, e.g. 33 characters for a
		// 23-character getUrl().
		int size = getUrl().length() + 10;
		// The length check comes first so substring(0, size) never runs past the end; urls of size
		// characters or fewer are never flagged as links elsewhere.
		if (url.length() > size
				&& !url.substring(0, size).contains(getMustHaveStringinUrl())) {
			isLinkToOtherSite = true;
		}
		// URLs under 38 characters are home pages too.
		return super.isHomePage(url) || isLinkToOtherSite
				|| url.length() < getUrl().length() + 15;
	}
}
