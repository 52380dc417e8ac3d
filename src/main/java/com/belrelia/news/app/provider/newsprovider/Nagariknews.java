/*
 * Configures a non-mobile source with readability on, where short URLs and links on a separate
 * subdomain count as home pages.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;

import java.util.Arrays;

public class Nagariknews extends News {

    private static final long serialVersionUID = -9203508232999708853L;

    public Nagariknews (){
        super("Nagariknews",
                "http://www.nagariknews.com",
                "nagariknews",
                false,
                R.drawable.nagariknews,
                Sets.newHashSet(
                        "http://www.nagariknews.com",
                        "http://nagariknews.com",
                        "http://www.nagariknews.com/",
                        "http://www.nagariknews.com/nagarik-blog.html",
                        "http://www.nagariknews.com/news-feeds.html",
                        "http://www.nagariknews.com/friday.html",
                        "http://www.nagariknews.com/saturday.html",
                        "http://www.nagariknews.com/nagarik-survey.html"
                ),true);
        // Links containing "subscribe-newspaper" are rejected as unique articles.
        this.invalidCharSequencesForUnique=Arrays.asList("subscribe-newspaper");
    }

    /**
     * The home url is 26 characters, so any URL shorter than 51 characters is a home page, as is
     * any URL containing the subdomain prefix checked here. These links therefore never reach
     * readability.
     */
    @Override
    public boolean isHomePage(String url) {
        return super.isHomePage(url) || url.length()<this.getUrl().length()+25 || url.contains("http://nagarikplus.nagariknews.com");
    }
}
