/*
 * Configures a source whose home page is a search-results listing, with readability on and
 * home-page link parsing off.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;

import java.util.Arrays;

public class Googlenepalinews extends News {

    private static final long serialVersionUID = 2695946912367848753L;

    public Googlenepalinews() {
        super(
                "Google Nepali News",
                "http://news.google.com/news/section?q=nepal%20-wiki%20-himalayantimes%20-myrepublica%20-telegraph",
                "",
                true,
                R.drawable.googlenepalinews,
                Sets.newHashSet(
                        "http://news.google.com/news/section?q=nepal%20-wiki%20-himalayantimes%20-myrepublica%20-telegraph",
                        "http://www.google.com/"),
                true);
        // Any URL containing "google" is rejected as a unique article, so only links pointing to
        // other sites remain.
        this.invalidCharSequencesForUnique = Arrays.asList("google");
        // Must come after super, which leaves the flag at its default of true; after this call,
        // parseHomePageLinks() reports false for this source.
        this.setParseHomePageLinks(false);
    }
}
