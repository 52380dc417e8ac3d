/*
 * Holds one article's fields as Gson reads them from a JSON response. Each @SerializedName binds a
 * field to its JSON key, so word_count fills wordCount and date_published fills date.
 */
package com.belrelia.news.app.util;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Stores Readability article data
 * Mainly used to extract information from fetched JSON response
 */
public class ReadabilityData implements Serializable {

	private static final long serialVersionUID = 8209609032456035042L;

	@SerializedName("domain")
	public String domain;
	
	@SerializedName("author")
	public String author;
	
	@SerializedName("url")
	public String url;
	
	@SerializedName("short_url")
	public String shortUrl;
	
	@SerializedName("title")
	public String title;
	
	@SerializedName("excerpt")
	public String excerpt;
	
	/**
	 * The int fields keep 0 when their key is absent from the JSON.
	 */
	@SerializedName("word_count")
	public int wordCount;
	
	@SerializedName("total_pages")
	public int totalPages;
	
	@SerializedName("rendered_pages")
	public int renderedPages;
	
	@SerializedName("next_page_id")
	public String nextPageId;
	
	@SerializedName("date_published")
	public String date;
	
	@SerializedName("content")
	public String content;
	
}
