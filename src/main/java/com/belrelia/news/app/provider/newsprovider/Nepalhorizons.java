/*
 * Configures a non-mobile source with readability on, where category pages are home pages and only
 * news paths are articles.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.provider.News;

public class Nepalhorizons extends News {

    private static final long serialVersionUID = 7389698023013545210L;

    public Nepalhorizons (){
        super("Nepal Horizons",
                "http://realkhabar.com/",
                "realkhabar",
                false,
                1,
                Sets.newHashSet(
                        "http://realkhabar.com/",
                        "http://www.realkhabar.com/",
                        "http://realkhabar.com"
                ),true);

    }

    /**
     * A link containing "/category/" is treated as a home page, so useReadability(String) refuses
     * it.
     */
    @Override
    public boolean isHomePage(String url) {
        return super.isHomePage(url) || url.contains("/category/");
    }

    /**
     * The link must also contain "/news/", so other paths on the site are not extracted.
     */
    @Override
    public boolean useReadability(String url) {
        return super.useReadability(url) && url.contains("/news/");
    }
}
