/*
 * Configures the Nepali-language variant of a mobile source with readability on. It adds
 * full-story links as full news and rejects category-id query links as unique articles.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.provider.News;

import java.util.Arrays;

public class KantipurNepali extends News {
    private static final long serialVersionUID = 4957611248267736022L;

    public KantipurNepali() {
        super("Kantipur Nepali",
                "http://ekantipur.com/mobile/np",
                "kantipur",
                true,
                1,
                Sets.newHashSet(
                        "http://ekantipur.com/mobile/np",
                        "http://ekantipur.com/",
                        "ekantipur.com/mobile/",
                        "www.ekantipur.com/mobile/"
                ),true);
        //Remove pdf links too (multimedia)
        invalidCharSequencesForUnique = Arrays.asList(".pdf","/mobile/","/photo-gallery/","/videos/","/multimedia/",".php?cat_id");
    }

    /**
     * As in the base check, and the URL must also be longer than 55 characters (the 30-character
     * home url plus 25). It must contain "/mobile/", "/fullnews/" or "full-story". For example, a
     * 50-character "full-story" link is refused because it is too short.
     */
    @Override
    public boolean useReadability(String url) {
        boolean isFullNews = false;
        if (url.contains("/mobile/") || url.contains("/fullnews/") || url.contains("full-story")) {
            isFullNews = true;
        }
        return super.useReadability(url) && url.length() > this.getUrl().length() + 25 && isFullNews;
    }
}
