package com.belrelia.news.app.util;

import android.util.Log;
import android.widget.Button;

import com.belrelia.news.app.net.LinkApiClient;
import com.belrelia.news.app.net.ProviderMap;
import com.belrelia.news.app.provider.News;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Holds one provider's article links in home page order. All navigation walks allLinks by that
 * order.
 */
public class Page implements Serializable {
	
	private static final long serialVersionUID = 5703799627838747920L;
	
	// flag indicates whether loading completed or not
	volatile boolean loadingCompleted = false;

	// local caching or list of links
	List<Link> allLinks = new CopyOnWriteArrayList<Link>();

	// lock used while loading and checking links
	Lock lock = new ReentrantLock();

	// home url
	String homeUrl;
	
	// parent news
	News selectedNews;
	
	// loaded flag
	boolean loaded;
	
	/**
	 * Creates page instance for given home page url and news provider. 
	 * @param homeUrl
	 * @param selectedNews
	 */
	public Page(String homeUrl, News selectedNews) {
		this.homeUrl = homeUrl;
		this.selectedNews = selectedNews;
	}

	/**
	 * Returns before links arrive. The button becomes visible only if the task yields a non-empty
	 * list.
	 */
	public void initializeAllLinks(Button readButton) {
		
		Log.d("LINK", "Loading links.");
		
		// hide button until links are loaded
		readButton.setVisibility(Button.GONE);
		
		// load links using the link API client
		AsyncTask<String, Void, List<Link>> loaderTask = new LinkApiClientLoadTask(readButton).execute();
		
		Log.d("LINK", "Status :"+ loaderTask.getStatus());
	}

	public void loadLinksLocally(ExecutorService executor) {
		
		// only load links when the provider parses home page links
		if(!selectedNews.parseHomePageLinks()) 
			return;
				
		// Synchronizes on the Lock object's own monitor, not through lock(). The loaded check
		// makes the scrape run at most once per page. loaded is set when the job is submitted, not
		// when it finishes.
		synchronized (lock) {
			
			if(!loaded) {
				listAllLinks(executor);
				loaded = true;
			}
		}
		
	}

	public News getSelectedNews() {
		return selectedNews;
	}

	public String getHomeUrl() {
		return homeUrl;
	}

	private void listAllLinks(ExecutorService executor) {
		Callable<Void> loader = new LinkLoaderCallable(homeUrl);
		executor.submit(loader);
	}

	public List<Link> getAllLinks() {
		return allLinks;
	}

	public boolean isLoadingCompleted() {
		return loadingCompleted;
	}

	public void waitForLoading() {
		synchronized (lock) {

			if (loadingCompleted)
				return;
		}
	}

	public Link getFirstLink() {
		synchronized (lock) {
			
			Link firstLink = null;
			
			if(allLinks.size() > 0)
				firstLink = allLinks.get(0);
			
			return firstLink;
		}
	}
	
	/**
	 * Matching ignores case. Position is the list index, so the third link gets 2. An unknown url
	 * yields a new Link with a null title, never null.
	 */
	public Link getCurrentLink(String currentUrl) {

		int linkPosition = 0;

		for (Link link : allLinks) {
			if (currentUrl.equalsIgnoreCase(link.getUrl())) {
				link.setPosition(linkPosition);
				return link;
			} else {
				linkPosition++;
			}
		}

		return new Link(currentUrl, null);
	}
	
	/**
	 * Needs at least two links. The result is a new Link, not the stored one.
	 */
	public Link getPreviousLink(String currentUrl) {

		Log.d("TAG", "Getting previous link.. current url is: " + currentUrl);

		if (allLinks.size() > 1) {

			String prevUrl = allLinks.get(0).url;
			String prevLinkText = allLinks.get(0).getTitle();
			boolean flag = false;

			for (Link link : allLinks) {
				if (currentUrl.equalsIgnoreCase(link.getUrl())) {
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

	public int readButtonVisibility() {
		return allLinks.size() > 1 ? Button.VISIBLE : Button.GONE;
	}
	
	/**
	 * Returns null for the last link or an unknown url.
	 */
	public Link getNextLink(String currentUrl) {

		Link link = null;
		boolean foundUrl = false;

		for (Link tempLink : allLinks) {

			// if already found current link then this link is next url
			if (foundUrl) {
				link =  tempLink;
				break;
			}

			if (currentUrl.equalsIgnoreCase(tempLink.getUrl())) {
				foundUrl = true;
			}
		}

		return link;
	}
	
	/**
	 * A negative or out-of-range pos returns null instead of throwing.
	 */
	public Link getNextLinkAtPos(int pos) {

		Link link = null;
		
		try {
			link = allLinks.get(pos);
		} catch (Exception e) {
		}
		
		return link;
	}
	
	private class LinkApiClientLoadTask extends AsyncTask<String, Void, List<Link>> {

		Button button;
		
		public LinkApiClientLoadTask(Button button) {
			super();
			Log.d("LINK", "Link Api client  load task constructor.");
			this.button = button;
		}

		@Override
		protected List<Link> doInBackground(String... params) {
			
			List<Link> allLinks = null;
			
			try {
				Log.d("LINK", "Do in background, loading news links.");
				
				// Replaces the list reference instead of filling it, so a list obtained earlier
				// from getAllLinks keeps its old contents. Setting loaded makes loadLinksLocally
				// skip scraping later.
				Page.this.allLinks = LinkApiClient.getPageLinks(ProviderMap.getApiName(selectedNews));
				
				Log.d("LINK", "Finished loading links");
				
				loaded = true;
				
				allLinks = Page.this.allLinks;
				
			} catch (Exception e) {
				e.printStackTrace();
				// On failure an empty list is returned so onPostExecute leaves the button hidden.
				// allLinks is left as it was.
				allLinks = new ArrayList<Link>();
			}
			
			return allLinks;
		}
		
		@Override
		protected void onPostExecute(List<Link> result) {
			
			if(result != null && result.size() > 0)
				button.setVisibility(Button.VISIBLE);
			
			super.onPostExecute(result);
		}
		
	}
	
	private class LinkLoaderCallable implements Callable<Void> {

		private String homeUrl;
		private Set<String> allSources = new HashSet<String>();
		
		public LinkLoaderCallable(String homeUrl) {
			this.homeUrl = homeUrl;
		}
		
		@Override
		public Void call() throws Exception {
			
			// The scrape holds the lock's monitor throughout, so getFirstLink, loadLinksLocally
			// and waitForLoading block until it ends. The getCurrentLink call below re-enters the
			// same monitor on this thread.
			synchronized (lock) {

				Document doc = null;

				try {
					// The timeout is 20000 ms. On failure loadingCompleted stays false.
					doc = Jsoup.parse(new URL(homeUrl), 20000);
				} catch (Exception e) {
					return null;
				}

				Elements links = doc.select("a[href]");

				for (Element link : links) {

					// "abs:" resolves a relative href against the page's base url.
					String url = link.attr("abs:href");
					String title = link.text();

					// We can have 2 links with same url but with different titles.
					// The title can be None, like we can have a link with image but
					// no textual title. So we have to refetch the title here.
					if (allSources.contains(url)) {

						// The url is in allSources only after it was added, so this finds the
						// stored Link and not a fresh copy.
						Link prevReference = getCurrentLink(url);

						if (prevReference.getTitle() == null
								|| prevReference.getTitle().trim().equals("")) {

							prevReference.title = title;
						}
					}

					// check if url is unique and not already added then add the url to list
					if (selectedNews.isUniqueArticleLink(url) && !allSources.contains(url)) {
						
						allLinks.add(new Link(url, title));
						allSources.add(url);
						Log.d(getClass().getName(), "Adding URL in list: "+ url);
						Log.d(getClass().getName(), "Having title: "+ title);
					}
				}

				Log.d(getClass().getName(), "Total link found on homepage: " + allLinks.size());
				loadingCompleted = true;
			}
			
			return null;
		}
		
	}

	private class LinkLoaderTask extends AsyncTask<String, Void, List<Link>> {

		private Set<String> allSources = new HashSet<String>();

		@Override
		protected void onPostExecute(List<Link> result) {
			loadingCompleted = true;
		}

		@Override
		protected List<Link> doInBackground(String... args) {

			synchronized (lock) {

				// The caller must pass the home url as the first argument.
				String homeUrl = args[0];

				Document doc = null;

				try {
					doc = Jsoup.parse(new URL(homeUrl), 20000);
				} catch (Exception e) {
					return null;
				}

				Elements links = doc.select("a[href]");

				for (Element link : links) {

					String url = link.attr("abs:href");
					String title = link.text();

					// We can have 2 links with same url but with different titles.
					// The title can be None, like we can have a link with image but
					// no textual title. So we have to refetch the title here.
					if (allSources.contains(url)) {

						Link prevReference = getCurrentLink(url);

						if (prevReference.getTitle() == null
								|| prevReference.getTitle().trim().equals("")) {

							prevReference.title = title;
						}
					}

					// check if url is unique and not already added then add the url to list
					if (selectedNews.isUniqueArticleLink(url) && !allSources.contains(url)) {
						
						allLinks.add(new Link(url, title));
						allSources.add(url);
						Log.d(getClass().getName(), "Adding URL in list: "+ url);
						Log.d(getClass().getName(), "Having title: "+ title);
					}
				}

				Log.d(getClass().getName(), "Total link found on homepage: " + allLinks.size());

			}

			return allLinks;
		}

	}
}
