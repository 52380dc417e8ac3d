/*
 * Fetches a list of links for a named source over HTTP, retrying when a call fails or yields
 * nothing. getPageLinks runs the retry loop around getPageLinksInternal, which makes one GET
 * request and parses the reply as JSON links.
 */
package com.belrelia.news.app.net;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrelia.news.app.util.Link;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class LinkApiClient {

	/**
	 * Counts retries after the first call, so with 2 at most three requests are made.
	 */
	private static int MAX_RETRY = 2;

	public static void main(String[] args) throws Exception {

		String source = "kantipur";
		List<Link> links = getPageLinks(source);
		for(Link link : links){
			System.out.println("Title: " + link.getTitle());
		}
	}

	public static List<Link> getPageLinks(String source) throws Exception{

		Log.d("API_CLIENT", "loading links for source " + source);
		List<Link> links = new ArrayList<Link>();
		Exception ex = null;
		boolean success = false;
		int retry = 0;
		// first attempt plus up to MAX_RETRY retries
		while(true){
			try{

				links = getPageLinksInternal(source);
				ex = null;
				if(links != null && links.size() > 0){
					success = true;
				}
			}catch(Exception e){
				success = false;
				ex = e;
			}
			if(success){
				break;
			}
			if(retry++ >= MAX_RETRY){
				break;
			}
		}
		// ex holds only the last attempt's exception and is reset after each call that doesn't
		// throw, so a final empty result is returned without throwing even if earlier calls
		// failed.
		if(!success && ex != null){
			throw ex;
		}
		Log.d("API_CLIENT", "successfully loaded " + links.size() + " number of links for source " + source);
		return links;
	}
	private static List<Link> getPageLinksInternal(String source) throws Exception{
		// The base URL comes from the linkapi.url system property when set, and source is appended
		// to the query as given.
		URL url = new URL(System.getProperty("linkapi.url", "http://linkapi.example") + "/newssources/news?source=" + source);

		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		conn.connect();
		InputStream in = conn.getInputStream();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		// Only the first line of the body is read, so the whole JSON array must arrive on one
		// line.
		String jsonString = reader.readLine();
		Gson gson = new Gson();
		// Parse the JSON line as a list of links
		Type typeOfListLinks = new TypeToken<List<Link>>() {}.getType();
		List<Link> links = gson.fromJson(jsonString, typeOfListLinks);
		int pos = 0;
		// Positions follow the array order, starting at 0.
		for(Link link : links){
			link.setPosition(pos++);
		}
		conn.disconnect();
		return links;
	}
}
