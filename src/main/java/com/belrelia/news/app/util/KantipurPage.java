/*
 * Changes link navigation for mobile article URLs. When the current URL contains "/mobile/", the
 * current, previous and next lookups match an "/"+id fragment inside each stored link URL. Any
 * other URL falls back to the exact, case-insensitive matching in Page. All three scan allLinks in
 * list order, so positions and neighbours follow the order the links were loaded in.
 */
package com.belrelia.news.app.util;

import android.util.Log;
import android.widget.Button;

import com.belrelia.news.app.provider.News;

public class KantipurPage extends Page {

	private static final long serialVersionUID = 8697851681213420869L;

	public KantipurPage(String homeUrl, News selectedNews) {
		super(homeUrl, selectedNews);
		
	}

	@Override
	public Link getCurrentLink(String currentUrl) {
		// Example: a URL ending "?id=123" gives the identifier "/123". With no '=', lastIndexOf
		// returns -1, so the whole URL follows the slash.
		if (currentUrl.contains("/mobile/")) {
			
			// mobile URLs carry the article id after the last '=', so match
			// links by that id instead of by the full url
			String linkIdentifier = "/"+ currentUrl.substring(currentUrl.lastIndexOf("=") + 1);
			
			// Counts the links skipped before the match, so a match on the first link gets
			// position 0.
			int linkPosition = 0;
			
			synchronized (lock) {

				for (Link link : allLinks) {
					if (link.getUrl().contains(linkIdentifier)) {
						link.setPosition(linkPosition);
						return link;
					} else {
						linkPosition++;
					}
				}

				// Unlike the base method, an unmatched mobile URL gives null rather than a new
				// Link, so callers must check for null.
				return null;
			}
		}

		return super.getCurrentLink(currentUrl);
	}

	@Override
	public int readButtonVisibility() {
		// Shows the button once at least one link exists, while the base class needs more than
		// one.
		return allLinks.size() > 0 ? Button.VISIBLE : Button.GONE;
	}

	@Override
	public Link getPreviousLink(String currentUrl) {
		if (!currentUrl.contains("/mobile/"))
			return super.getPreviousLink(currentUrl);
		
		// see comments in getCurrentLink() method above
		if (allLinks.size() > 1) {

			// Because the scan starts from the first entry, a URL that matches the first link gets
			// that same first link back as its previous one.
			String prevUrl = allLinks.get(0).url;
			String prevLinkText = allLinks.get(0).getTitle();
			String linkIdentifier = "/"+ currentUrl.substring(currentUrl.lastIndexOf("=") + 1);
			
			boolean flag = false;

			for (Link link : allLinks) {
				if(link.getUrl().contains(linkIdentifier)) {
					flag = true;
					break;
				}
				
				prevUrl = link.url;
				prevLinkText = link.getTitle();
			}

			if (flag) {
				Log.d("TAG", "Previous URL: "+ prevUrl);
				Log.d("TAG", "Previous link title: "+ prevLinkText);

				return new Link(prevUrl, prevLinkText);
			}
		}

		return null;
	}

	@Override
	public Link getNextLink(String currentUrl) {
		if (currentUrl.contains("/mobile/")) {

			String linkIdentifier = "/"+ currentUrl.substring(currentUrl.lastIndexOf("=") + 1);
			boolean foundUrl = false;

			for (Link link : allLinks) {

				// if already found current link then this link is next url
				if (foundUrl) {
					// Returns the stored Link itself, while getPreviousLink builds a new one. A
					// match on the last link falls through to null.
					return link;
				}

				if (link.getUrl().contains(linkIdentifier)) {
					foundUrl = true;
				}
			}

			return null;

		}

		return super.getNextLink(currentUrl);
	}
}
