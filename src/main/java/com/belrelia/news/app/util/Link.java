package com.belrelia.news.app.util;

import java.io.Serializable;

/**
 * One article link of a page. url and title are the keys of the link API's JSON; the parsed
 * article is kept with its link once it was loaded.
 */
public class Link implements Serializable {

	private static final long serialVersionUID = 1L;

	String url;

	String title;

	private int position;

	private ReadabilityData readabilityData;

	public Link(String url, String title) {
		this.url = url;
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public int getLinkPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public ReadabilityData getReadabilityData() {
		return readabilityData;
	}

	public void setReadabilityData(ReadabilityData readabilityData) {
		this.readabilityData = readabilityData;
	}
}
