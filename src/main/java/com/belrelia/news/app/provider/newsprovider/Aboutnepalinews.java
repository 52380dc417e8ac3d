/*
 * Registers a source whose readability flag is false, so useReadability(String) and
 * isUniqueArticleLink return false for every link, whatever its home-page status.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;

public class Aboutnepalinews extends News {
    private static final long serialVersionUID = 4015281426569067674L;

    public Aboutnepalinews() {
        super("Nepali News, news from Nepal", "http://www.nepalesekhabar.com/", "nepalesekhabar", true, R.drawable.aboutnepalinews, Sets
                .newHashSet("http://www.nepalesekhabar.com/", "http://nepalesekhabar.appspot.com/"),false);
    }
}
