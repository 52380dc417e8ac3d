/*
 * Configures a news source that sends only numbered article urls through readability; a main
 * method checks the pattern against a sample url.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.provider.News;

import java.util.Arrays;

public class SetoPati extends News {

	private static final long serialVersionUID = 2872695037072050157L;

	public SetoPati() {
		super("Setopati", "http://m.setopati.com/",
				"setopati", true, 1,
				Sets.newHashSet("http://www.setopati.com",
						"http://setopati.com", "setopati.com"),
				true);
		this.invalidCharSequencesForUnique = Arrays.asList("/audio-video/",
				"/rss/");
	}

	@Override
	public boolean isHomePage(String url) {
		return super.isHomePage(url);
	}
	@Override
	public boolean useReadability(String url) {
		// matches must cover the whole url, so it has to end in a slash, four or more digits and a
		// slash: '/3186/' qualifies, '/123/' does not.
		return super.useReadability(url)
				&& url.matches(".*/\\d\\d\\d\\d+/");

	}

	/**
	 * Prints the sample and then true, since 3186 has four digits followed by the closing slash.
	 */
	public static void main(String[] args) {
		String url = "http://setopati.com/chapa-bata/3186/";
		System.out.println(url);
		System.out.println(url.matches(".*/\\d\\d\\d\\d+/"));
	}
}
