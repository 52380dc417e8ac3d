/*
 * Configures a non-mobile source with readability on. Short URLs and category pages count as home
 * pages, and unique articles must match a numbered path pattern. The home-page set repeats one
 * entry, which the set stores once.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;

public class Mysansar extends News {

    private static final long serialVersionUID = -4480974423147185258L;

    public Mysansar (){
        super("My Sansar",
                "http://www.mysansar.com",
                "mysansar",
                false,
                R.drawable.mysansar,
                Sets.newHashSet(
                        "http://www.mysansar.com",
                        "http://submit.mysansar.com/node/add/article",
                        "http://www.mysansar.com/archives/old-pages-parent/about",
                        "http://www.mysansar.com/archives/advertise-with-us",
                        "http://www.mysansar.com/wp-login.php",
                        "http://www.mysansar.com/feed/",
                        "http://www.mysansar.com/archives",
                        "http://mail.google.com/a/mysansar.com",
                        "http://submit.mysansar.com/node/add/article",
                        "http://www.mysansar.com/author/mysansar/"
                ),true);

    }

    /**
     * The home url is 23 characters, so any URL of 33 characters or fewer, or any URL containing
     * "/category/", is a home page.
     */
    @Override
    public boolean isHomePage(String url) {
        return super.isHomePage(url) || url.length() <= this.getUrl().length() + 10 || url.contains("/category/");
    }

    /**
     * Calls the base useReadability directly, skipping the invalid-sequence check. The link must
     * also match the whole pattern: four digits, two digits, then two to five digits, each
     * followed by a slash. For example, /1234/56/789/ matches but /1234/56/7/ does not.
     */
    @Override
    public boolean isUniqueArticleLink(String url) {
        return super.useReadability(url) && url.matches("http://www.mysansar.com/\\d{4}/\\d{2}/\\d{2,5}/");
    }
}
