/*
 * Configures a blog source with readability on, treating category listings as home pages and
 * rejecting comment, tag, paging, feed and upload links as unique articles.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;

import java.util.Arrays;

public class Hamroblog extends News {

    private static final long serialVersionUID = -5168326057169760770L;

    public Hamroblog (){
        super("Hamro Blog",
                "http://www.hamroblog.com",
                "hamroblog",
                true,
                R.drawable.hamroblog,
                Sets.newHashSet(
                        "http://www.hamroblog.com",
                        "http://hamroblog.com",
                        "hamroblog.com"),true);
        // Each entry disqualifies by plain substring match, so a "?cat=" link fails here as well
        // as in isHomePage.
        this.invalidCharSequencesForUnique = Arrays.asList("?cat=","#more-","?tag=","#comments","#comment","#respond","/?attachment_id=","/?paged=","/?feed=rss","/wp-content/uploads/");

    }

    /**
     * Any category listing on the site counts as a home page, so useReadability(String) refuses it
     * even when it is not in the set.
     */
    @Override
    public boolean isHomePage(String url) {
        return super.isHomePage(url) || url.contains("hamroblog.com/?cat=");
    }
}
