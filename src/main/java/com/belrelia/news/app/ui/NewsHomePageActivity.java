/*
 * Shows a news source's home page in a WebView behind a loading overlay and sends article links to
 * the detail screen. onCreate takes an index from the "extra_image" intent extra, uses it to pick
 * the News from the static ImagesAndUrls tables, builds a Page (a KantipurPage for the source
 * named "Kantipur") and loads the source's updated home URL. The client set by
 * loadWebViewWithProgress catches each link tap. Readability links open NewsDetailActivity with
 * the shared Page, and other links load in place. currentUrl holds the last URL asked for, and
 * shareNews sends it.
 */
package com.belrelia.news.app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.ImagesAndUrls;
import com.belrelia.news.app.provider.News;
import com.belrelia.news.app.util.KantipurPage;
import com.belrelia.news.app.util.Link;
import com.belrelia.news.app.util.Page;
import com.belrelia.news.app.util.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

@SuppressLint("SetJavaScriptEnabled")
public class NewsHomePageActivity extends NewsActionBarActivity {
	
	News mSelectedNews = null;
	/**
	 * Provides the first link, the link lookup by URL and the read button's visibility. It is
	 * passed whole to NewsDetailActivity.
	 */
	Page mCurrentPage = null;
	WebView mWebView = null;
	View mLoadingView = null;
	View mLoadingViewBackground = null;
	/**
	 * Set when the home page loads and again on every caught tap, before that page finishes
	 * loading.
	 */
	String currentUrl = null;
	Button mStartReadingButton = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.landing_page_view);
		
		// Index into ImagesAndUrls.imageIds, whose entry is the key into newsDetails.
		int extraCurrentItem = 
				getIntent().getIntExtra("extra_image", -1);
		
		mSelectedNews = ImagesAndUrls.newsDetails.get(ImagesAndUrls.imageIds[extraCurrentItem]);
		
		final String url = mSelectedNews.getUrl();
		mCurrentPage = new Page(url, mSelectedNews);
		// The default Page is built from getUrl, but a Kantipur page is rebuilt from the updated
		// home URL, which is also the URL the WebView loads.
		String updatedHomeUrl = mSelectedNews.getUpdatedHomeURL();
		if(mSelectedNews.getName().equals("Kantipur")) {
			mCurrentPage =  new KantipurPage(updatedHomeUrl, mSelectedNews);
		}
		
		setTitle(mSelectedNews.getName());
		
		mStartReadingButton = (Button) findViewById(R.id.landing_page_read_button);
		
		if(!Utils.hasICS()) {
			mStartReadingButton.setText(mStartReadingButton.getText()+"(Works for Nepali sites too!)");
			mStartReadingButton.setTextSize(20);
		}
         
         mStartReadingButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads mCurrentPage at click time, so it uses the Kantipur replacement when there
				// is one.
				startNewsDetailActivity(mCurrentPage.getFirstLink());
			}
		});
         
         // The page gets the read button here, and removeLoadingPage later sets the button's
         // visibility from readButtonVisibility.
         mCurrentPage.initializeAllLinks(mStartReadingButton);
         
         mWebView = (WebView) findViewById(R.id.landing_page_webview);
         
         mLoadingView = findViewById(R.id.loading_spinner);
         mLoadingViewBackground = findViewById(R.id.loading_view_background);
         
         mWebView.getSettings().setJavaScriptEnabled(true);
        
         // The overlay goes up before the load starts, and the client installed just after takes
         // it down in onPageFinished.
         showLoadingPage();
         
         mWebView.loadUrl(updatedHomeUrl);
         
         currentUrl = updatedHomeUrl; 
         
         loadWebViewWithProgress();
         
         mWebView.getSettings().setBuiltInZoomControls(true);
         mWebView.getSettings().setSupportZoom(true);
    
         mWebView.getSettings().setLoadWithOverviewMode(true);
       
         logToFlurry();
	}
	
	/**
	 * Logs a timed event with the source name under the same key that logSharing uses.
	 */
	private void logToFlurry() {
		Map<String, String> articleParams = new HashMap<String, String>();
        articleParams.put("Home page ", mSelectedNews.getName());
        FlurryAgent.logEvent("Home_Page_Accessed", articleParams, true);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			mWebView.setVisibility(View.GONE);
		}
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			mWebView.setVisibility(View.VISIBLE);
		}
	}
	
	private void showLoadingPage() {
		try {
			mWebView.setVisibility(View.GONE);
			mLoadingViewBackground.setVisibility(View.VISIBLE);
			mLoadingView.setVisibility(View.VISIBLE);
		} catch(Exception e) {}
	}
	
	/**
	 * Undoes showLoadingPage, and the read button's visibility is decided only at this point.
	 */
	private void removeLoadingPage() {
		try {
			mLoadingView.setVisibility(View.GONE);
			mLoadingViewBackground.setVisibility(View.GONE);
			mWebView.setVisibility(View.VISIBLE);
			mStartReadingButton.setVisibility(mCurrentPage.readButtonVisibility());
		} catch(Exception e) {}
	}
	
	private void loadNepaliContent(String url) {
	  try {

        Document doc = Jsoup.connect(url).get();
        doc.head().append("<link href=\"stylenepali.css\" rel=\"stylesheet\" type=\"text/css\" />");
        String htmlData = doc.outerHtml();
        mWebView.loadDataWithBaseURL("file:///android_asset/", htmlData, "text/html", "UTF-8", null);
      } catch (IOException e) {
        e.printStackTrace();
      }
	}
	 private void loadWebViewWithNepaliFont() {

       mWebView.setWebViewClient(new WebViewClient() {
    	   @Override
    	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
    		   	loadNepaliContent(url);
    	        return true;
    	    }
       });
	   
	 }
	 
	 private void startNewsDetailActivity(Link link) {
		 Intent i = new Intent(getApplicationContext(), NewsDetailActivity.class);
         i.putExtra(NewsDetailActivity.EXTRA_PAGE, mCurrentPage);
         i.putExtra(NewsDetailActivity.EXTRA_LINK, link);
         startActivity(i);
	 }
	 
	 private void loadWebViewWithProgress() {
		 mWebView.setWebViewClient(new WebViewClient() {
                 private final int PAGE_STARTED = 1;
				private final int PAGE_REDIRECTED = 2;
               
            	@Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
            		try {
		            		// Updated even when the detail screen opens, so sharing then sends
		            		// that article's URL.
		            		currentUrl = url;
							Link link = mCurrentPage.getCurrentLink(url);
                    		if (mSelectedNews.useReadability(link.getUrl())) {
                    			startNewsDetailActivity(link);
                    		} else {
                    			showLoadingPage();
                    			mWebView.loadUrl(url);
                    		}
            		} catch(Exception e) {
            			mWebView.loadUrl(url);
            		}
					return true;
                }
                 
                 @Override
                 public void onPageStarted(WebView view, String url, Bitmap favicon) {
                         super.onPageStarted(view, url, favicon);
                         showLoadingPage();
                 }
                 
                 @Override
                 public void onPageFinished(WebView view, String url) {
                	 // Calls the page's waitForLoading before showing the WebView, so
                	 // readButtonVisibility is read only after it returns.
                	 mCurrentPage.waitForLoading();
                	 removeLoadingPage();
                 }
         });
	 }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	  void handleRefresh() {
	    // Reloads whatever the WebView is showing at the moment, which may not be the home URL.
	    mWebView.reload();
	  }
	
	private void logSharing(String url) {
		Map<String, String> articleParams = new HashMap<String, String>();
        articleParams.put("Home page ", mSelectedNews.getName());
        articleParams.put("Url", url);
        FlurryAgent.logEvent("Shared_News", articleParams, true);
	}

	@Override
	  void shareNews() {
	    System.out.println("Share news, NewsDetailActivity.");
	    if(currentUrl == null) {
	      Toast toast = Toast.makeText(this, "To share news, you should click on the news linkTitle first..", Toast.LENGTH_SHORT);
	      toast.show();
	    } else {
	      // Sends currentUrl as plain text after a fixed prefix, logs the share and lets the user
	      // pick the target app through a chooser.
	      Intent intentToShare = new Intent(Intent.ACTION_SEND);
	      intentToShare.setType("text/plain");
	      intentToShare.putExtra(Intent.EXTRA_SUBJECT, "News via Nepali News android app...");
	      intentToShare.putExtra(Intent.EXTRA_TEXT, "News via Nepali News android app..."+ currentUrl);
	      
	      logSharing(currentUrl);
	      
	      startActivity(Intent.createChooser(intentToShare, "Share news using"));
	    }
	     
	  }

}
