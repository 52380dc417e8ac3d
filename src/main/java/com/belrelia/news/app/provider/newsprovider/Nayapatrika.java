/*
 * Configures a mobile-friendly source with readability on, using query parameters to tell category
 * listings from articles.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;

public class Nayapatrika extends News {

    private static final long serialVersionUID = 8507823975170148807L;

    public Nayapatrika (){
        super("Nayapatrika",
                "http://www.nayapatrika.com",
                "nayapatrika",
                true,
                R.drawable.nayapatrika,
                Sets.newHashSet(
                        "http://www.nayapatrika.com",
                        "http://nayapatrika.com"
                ),true);

    }
    /**
     * Any link whose query includes "view=category" counts as a home page, whatever else it
     * contains.
     */
    @Override
    public boolean isHomePage(String url) {
        return super.isHomePage(url) || url.contains("view=category");
    }

    /**
     * Only links containing "view=article" are extracted, on top of the base readability and
     * home-page checks.
     */
    @Override
    public boolean useReadability(String url) {
        return super.useReadability(url)&& url.contains("view=article");
    }

}
