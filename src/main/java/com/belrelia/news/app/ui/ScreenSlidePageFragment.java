/*
 * Shows one article of a swiped collection in a WebView and uses a cleaned-up readability version
 * when the source allows it. create packs the Link, News and Page into serializable arguments,
 * onCreate unpacks the link and news, and onCreateView sets up the WebView, shows the loading
 * overlay and calls loadArticle. For readability sources a ReadabilityTask first shows any
 * ReadabilityData already cached on the Link. It then fetches fresh data off the UI thread and
 * stores it on the Link. If nothing was shown yet, it renders that data as styled HTML or falls
 * back to the original URL.
 */
package com.belrelia.news.app.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.flurry.android.FlurryAgent;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;
import com.belrelia.news.app.util.AsyncTask;
import com.belrelia.news.app.util.Link;
import com.belrelia.news.app.util.Page;
import com.belrelia.news.app.util.Readability;
import com.belrelia.news.app.util.ReadabilityData;
import com.belrelia.news.app.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

//Instances of this class are fragments representing a single
//object in our collection.
public class ScreenSlidePageFragment extends Fragment {
	public static final String ARG_LINK = "link";
	public static final String ARG_NEWS = "news";
	public static final String ARG_PAGE = "page";

	private Link mNewsLink;
	private News mSelectedNews;

	private WebView mWebView;

	private View mLoadingView;
	private View mLoadingBackground;

	public static ScreenSlidePageFragment create(Link newsLink,
			News selectedNews, Page currentPage) {
		ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_LINK, newsLink);
		args.putSerializable(ARG_NEWS, selectedNews);
		args.putSerializable(ARG_PAGE, currentPage);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mNewsLink = (Link) getArguments().getSerializable(ARG_LINK);
		mSelectedNews = (News) getArguments().getSerializable(ARG_NEWS);
	}

	/**
	 * Holds the latest task started by loadCleanHtml, and both destroy callbacks cancel it.
	 */
	private ReadabilityTask task = null;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout resource that'll be returned
		final ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.news_detailpage_frame, container, false);

		// Set up the WebView
		mWebView = (WebView) rootView.findViewById(R.id.webView1);
		// Single-column layout fits text to the screen width, and showContent sets it again before
		// loading the cleaned HTML.
		mWebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		mWebView.getSettings().setAllowFileAccess(true);
		// Link taps are not overridden here, so they navigate inside this WebView. Every load,
		// including generated HTML, shows the overlay at its start and hides it at its end.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				showLoadingPage();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				removeLoadingPage();
			}
		});

		// These views must be found before the showLoadingPage call below, which uses them
		// directly.
		mLoadingView = rootView.findViewById(R.id.loading_spinner);
		mLoadingBackground = rootView.findViewById(R.id.loading_view_background);
		
		// Load the news page...
		showLoadingPage();
		loadArticle();

		logToFlurry();

		return rootView;
	}

	/**
	 * Logs "Article_Read" with the source name as a timed event and ends it straight away.
	 */
	private void logToFlurry() {
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("Article Read", mSelectedNews.getName());

		FlurryAgent.logEvent("Article_Read", articleParams, true);
		FlurryAgent.endTimedEvent("Article_Read");
	}

	private void showLoadingPage() {
		mWebView.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.VISIBLE);
		mLoadingBackground.setVisibility(View.VISIBLE);
	}

	private void removeLoadingPage() {
		mWebView.setVisibility(View.VISIBLE);
		mLoadingView.setVisibility(View.GONE);
		mLoadingBackground.setVisibility(View.GONE);
	}

	/**
	 * task is never cleared, so onDestroy cancels the same task a second time.
	 */
	@Override
	public void onDestroyView() {
		if (task != null) {
			task.cancel(true);
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		if (task != null) {
			task.cancel(true);
		}
		super.onDestroy();
	}

	// Load using readability when the news source supports it.
	void loadArticle() {
		if (shouldUseReadability(mNewsLink.getUrl())) {
			try {
				loadCleanHtml(mNewsLink);
			} catch (Exception e) {
				mWebView.loadUrl(mNewsLink.getUrl());
			}
		} else { // Otherwise - load the url without readability.
			mWebView.loadUrl(mNewsLink.getUrl());
		}
	}

	private boolean shouldUseReadability(String url) {
		return mSelectedNews.useReadability(url);
	}

	/**
	 * Encodes HTML special characters so titles and URLs can't break the markup around them. For
	 * example, "R&D" becomes "R&amp;D", and null stays null.
	 */
	private static String escapeText(String s) {
		return s == null ? null : TextUtils.htmlEncode(s);
	}

	/**
	 * Builds a swipe hint and a link back to the original article with an escaped href and title.
	 * A null title is added as the text "null".
	 */
	private String getFooter(Link link) {
		String sourceLink = "<a href=\"" + escapeText(link.getUrl()) + "\">"
				+ "View Original Source, " + escapeText(link.getTitle()) + "</a>";
		return "<div style=\"font-weight:bold;color:blue\">  <p></p> <hr size=3></hr>"
				+ "Swipe horizontally anywhere on the screen to go to next or previous news. <hr size=3></hr> "
				+ "</div> "
				+ sourceLink
				+ "<br></br>";
	}

	private String getAd() {
		return "<script type=\"text/javascript\">"
				+ "var admob_vars = { pubid: 'YOUR_ADMOB_PUBLISHER_ID',bgcolor: '000000', text: 'FFFFFF',test: true }; "
				+ "</script> "
				+ "<script type=\"text/javascript\" src=\"http://mmv.admob.com/static/iphone/iadmob.js\"> </script>";
	}

	/**
	 * Each call creates a new task and replaces the reference to the previous one.
	 */
	private void loadCleanHtml(final Link link) throws Exception {
		task = new ReadabilityTask(link);
		task.execute();
	}

	private class ReadabilityTask extends AsyncTask<Object, Void, ReadabilityData> {
		private Link link;

		public ReadabilityTask(Link link) {
			this.link = link;
		}

		/**
		 * Set when cached data was shown in onPreExecute. The fetch still runs, but onPostExecute
		 * then only updates the cache.
		 */
		boolean pageLoaded = false;
		boolean failed = false;
		@Override
		protected void onPreExecute() {
		   // Runs before the background fetch, so a cached result appears at once without waiting
		   // on the network.
		   ReadabilityData result = link.getReadabilityData();
      if(result != null) {
        Log.d(this.toString(), "Wow, hit in the cache, showing results from local." + link.getUrl());
        showContent(result);
        pageLoaded = true;
      }
		  
		}
			
		  private void showContent(ReadabilityData result) {
		    // The link's own title takes priority over the extracted one. Content is filtered with
		    // Jsoup's relaxed whitelist, using the link URL as base, or "" when it is null.
		    String title = escapeText(link.getTitle() != null? link.getTitle() : result.title);
		    String content = result.content != null
		        ? Jsoup.clean(result.content, link.getUrl() != null ? link.getUrl() : "", Whitelist.relaxed())
		        : null;
		    // The footer is added after the wrapper's closing html tag.
		    String output = getOutputWithFontStyle(title, content+ScreenSlidePageFragment.this.getAd())+getFooter(this.link);
		    
        mWebView.getSettings().setLayoutAlgorithm(
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The asset base URL lets the relative stylesheet links load from the app's assets.
        mWebView.loadDataWithBaseURL("file:///android_asset/",
            output, "text/html", "UTF-8", null);
        
		  }
			
		@Override
		protected void onPostExecute(ReadabilityData result) {
			// A non-null result is cached on the Link, so the next fragment for this link shows it
			// in onPreExecute. The overlay is removed whichever branch runs.
			if (result != null)
				link.setReadabilityData(result);
			if (!pageLoaded) {
				if (result == null) {
					mWebView.loadUrl(link.getUrl());
				} else {
					showContent(result);
				}
			} 
			removeLoadingPage();
		}
		
		/**
		 * The title div comes before the html tag, and the content sits in a "phon" span styled by
		 * styles.css.
		 */
		private String postICSStyle(String title, String output) {
			String html= "<div><h1>" +title+ "</h1><hr size=3></hr></div>";
	        html+= "<html><head><link href=\"styles.css\" rel=\"stylesheet\" type=\"text/css\" />" +
				       "</head><body><span class=\"phon\">"+output+"</span></body></html>";
			return html;
		}
		
		/**
		 * Uses stylenepali.css and puts the title div between head and body. Both pieces pass
		 * through fixUnicodeForWord.
		 */
		private String preICSStyle(String title, String content) {
			String html = "<div><h1 class=\"title \" >" + fixUnicodeForWord(title) +"</h1><hr size=3></hr></div>";
			 html = "<html><head><link href=\"stylenepali.css\" rel=\"stylesheet\" type=\"text/css\" /></head>" +html+ 
					       "<body><span class=\"phon\">"+fixUnicodeForWord(content)+ "</span></body></html>";
			return html;
		}
		
		
		private String fixUnicodeForWord(String s) {
			boolean isUnicodeFixRequired = false;
			if (isUnicodeFixRequired) {
				if(s == null || s.length() <= 2) s = "";
				else {
					int halanta_code = 2367;
					StringBuffer bf = new StringBuffer();
					for (int i=0; i<s.length(); i++){
						char c = s.charAt(i);
						if (i < s.length() - 1) {
							char nc = s.charAt(i + 1);
							if (nc == halanta_code){
								bf.append(nc);
								bf.append(c);
								i++; //Since we just consumed 2 chars in one shot.
							}
							else bf.append(c);
						}
						else bf.append(c);
					}
					s = bf.toString();
				}
			}
			return s;
		}

		private String getOutputWithFontStyle(String title, String content) {
			// When Utils.hasICS is true the styles.css wrapper is used, otherwise the
			// stylenepali.css one.
			return Utils.hasICS() ? postICSStyle(title, content): preICSStyle(title, content);
		}
		
		@Override
		protected ReadabilityData doInBackground(Object... params) {
			ReadabilityData data = null;
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return data;
			}

			if (!isCancelled())
				try {
				    
					data = Readability
							.getContent(
									link.getUrl(),
									"Mozilla/5.0 (Linux; U; Android 4.0.3; ko-kr; LG-L160L Build/IML74K) AppleWebkit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
				} catch (Exception e) {
					Map<String, String> articleParams = new HashMap<String, String>();
					articleParams.put("Home page ",
							mSelectedNews.getName());
					articleParams.put("Url", link.getUrl());
					FlurryAgent.logEvent("Failed_readability", articleParams, true);
					failed = true;
				}
			return data;
		}
	}
}
