/*
 * Configures a mobile-friendly source with readability on, excluding category listings and contact
 * anchors from articles.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;

import java.util.Arrays;

public class Hamrakura extends News {

    private static final long serialVersionUID = -5703064597503794145L;

    public Hamrakura() {
        super("Hamrakura",
                "http://www.hamrakura.com/",
                "hamrakura",
                true,
                R.drawable.hamrakura,
                Sets.newHashSet(
                        "http://www.hamrakura.com/",
                        "http://www.hamrakura.com/79590.html",
                        "http://hamrakura.com/",
                        "www.hamrakura.com/",
                        "http://www.hamrakura.com?ver=mobi"),
                true);
        // A contact-section anchor is rejected as a unique article even when readability would
        // accept the link.
        this.invalidCharSequencesForUnique = Arrays.asList("/#contact");
    }

    /**
     * Narrows the base check: a link containing "category" anywhere is refused, on top of the
     * readability flag, the home-page test and the must-have string.
     */
    @Override
    public boolean useReadability(String url) {
        return super.useReadability(url) && !url.contains("category");
    }

}
