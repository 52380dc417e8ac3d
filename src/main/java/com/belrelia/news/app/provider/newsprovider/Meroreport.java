/*
 * Configures a mobile-friendly source with readability on, where only blog-post links are articles
 * and profile pages are excluded.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;

import java.util.Arrays;

public class Meroreport extends News {

    private static final long serialVersionUID = 2299486122999155795L;

    public Meroreport() {
        super("Mero Report", "http://www.meroreport.net/m", "meroreport", true, R.drawable.merpreport, Sets.newHashSet(
                "http://www.meroreport.net/", "http://meroreport.net/", "http://www.meroreport.net/m", "http://meroreport.net/m"),
                true);
        // Profile query links are rejected as unique articles even if they pass useReadability.
        this.invalidCharSequencesForUnique = Arrays.asList("/profile?");
    }

    /**
     * Adds a further requirement to the base check: the link must contain "m/blogpost", so other
     * pages on the site are not extracted.
     */
    @Override
    public boolean useReadability(String url) {
        return super.useReadability(url) && url.contains("m/blogpost");
    }
}
