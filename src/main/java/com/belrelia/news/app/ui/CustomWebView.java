/*
 * A WebView that layouts can inflate through the context and attribute-set constructor.
 */
package com.belrelia.news.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {
	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
