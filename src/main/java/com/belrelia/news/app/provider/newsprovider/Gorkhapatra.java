/*
 * Configures a non-mobile source with readability on, counting short URLs on its host as home
 * pages.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;

public class Gorkhapatra extends News {
    private static final long serialVersionUID = -5075683009006316877L;

    public Gorkhapatra() {
        super("Gorkhapatra", "http://www.gorkhapatraonline.com/", "gorkhapatra", false, R.drawable.gorkhapatra, Sets.newHashSet(
                "http://www.gorkhapatra.org.np", "http://www.gorkhapatraonline.com/", "http://www.gorkhapatraonline.com/index.php",
                "http://www.gorkhapatraonline.com/component/banners/click/1.html"),
                true);
    }

    /**
     * Length cutoff example: the home url is 33 characters, so any URL of 53 characters or fewer
     * counts as a home page and is never sent to readability.
     */
    @Override
    public boolean isHomePage(String url) {
        return super.isHomePage(url) || url.length() <= this.getUrl().length() + 20;
    }
}
