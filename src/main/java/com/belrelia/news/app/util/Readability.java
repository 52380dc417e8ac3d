/*
 * Fetches the parsed article of a page. The article URL is UTF-8 encoded as a query parameter and
 * sent to the parser service, and the JSON reply is mapped onto ReadabilityData with Gson.
 */
package com.belrelia.news.app.util;

import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Client of the article parser service: it answers the cleaned article of a page as JSON.
 */
public class Readability {

	public static ReadabilityData getContent(String articleUrl, String userAgent) throws Exception {

		Log.d("READABILITY", "parsing article " + articleUrl);
		// The readability.url system property replaces the default base address, which lets the
		// tests point it at a local server.
		URL url = new URL(System.getProperty("readability.url", "http://readability.example")
				+ "/parser?url=" + URLEncoder.encode(articleUrl, "UTF-8"));

		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		conn.setRequestProperty("User-Agent", userAgent);
		conn.connect();
		// An HTTP error makes getInputStream throw.
		InputStream in = conn.getInputStream();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		ReadabilityData data = new Gson().fromJson(reader, ReadabilityData.class);
		conn.disconnect();
		// Gson answers null for an empty body, and that becomes an IOException instead of a null
		// result.
		if (data == null) {
			throw new IOException("Empty answer from the article parser for " + articleUrl);
		}
		return data;
	}
}
