/*
 * Configures a mobile-friendly source with readability on. It treats short URLs as home pages and
 * rejects column listings, gallery images and comment anchors as unique articles.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;

import java.util.Arrays;

public class Nepalitimes extends News {

    private static final long serialVersionUID = 1952739992041495183L;

    public Nepalitimes (){
        super("Nepali Times",
                "http://nepalitimes.com/",
                "nepalitimes",
                true,
                R.drawable.nepalitimes,
                Sets.newHashSet(
                        "http://www.nepalitimes.com/",
                        "http://nepalitimes.com/",
                        "http://nepalitimes.com/regular/from-nepali-press/",
                        "http://nepalitimes.com/regular-columns/GUEST-COLUMN"
                ),true);
        // Column, gallery-image and comment-thread links are refused by isUniqueArticleLink even
        // when useReadability accepts them.
        this.invalidCharSequencesForUnique = Arrays.asList("/regular-columns","/gallery/image/","#disqus_thread");

    }

    /**
     * The home url is 23 characters, so any URL shorter than 48 characters is a home page and
     * never reaches readability.
     */
    @Override
    public boolean isHomePage(String url) {
        return super.isHomePage(url) || url.length()<this.getUrl().length()+25;
    }
}
