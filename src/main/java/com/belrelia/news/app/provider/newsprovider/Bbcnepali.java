/*
 * Configures a mobile-friendly source with readability on. It lists many fixed navigation, help
 * and footer pages as home pages so they are never treated as articles, and it swaps its starting
 * address depending on Utils.hasICS().
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;
import com.belrelia.news.app.util.Utils;

public class Bbcnepali extends News {

    private static final long serialVersionUID = -1847720939305307319L;

    public Bbcnepali (){
        // Home pages match by exact string, which is why several variants of one page are listed:
        // with and without an index file, a trailing slash or a fragment. The one repeated entry
        // is kept once by the set.
        super("BBC Nepali",
                "http://www.bbc.co.uk/nepali/mobile/index.shtml",
                "bbc",
                true,
                R.drawable.bbcnepali,
                Sets.newHashSet(
                        "http://www.bbc.co.uk/nepali/",
                        "http://www.bbc.co.uk/nepali/mobile/index.shtml",
                        "http://www.bbc.co.uk/nepali/mobile/",
                        "http://www.bbc.co.uk/nepali/mobile/index.shtml#site-nav",
                        "http://www.bbc.co.uk/nepali/",
                        "http://www.bbc.co.uk/nepali/programmes/",
                        "http://www.bbc.co.uk/nepali/mobile/image/",
                        "http://www.bbc.co.uk/nepali/mobile/image",
                        "http://www.bbc.co.uk/nepali/mobile/image/#top",
                        "http://www.bbc.co.uk/nepali/mobile/download/podcast.shtml",
                        "http://www.bbc.co.uk/nepali/mobile/institutional/2010/06/000000_mobile.shtml?referrer=footer",
                        "http://www.bbc.co.uk/nepali/?MOB",
                        "http://www.bbc.co.uk/nepali/mobile/institutional/2010/06/000000_help.shtml?referrer=footer",
                        "http://www.bbc.co.uk/nepali/mobile/institutional/2010/06/000000_contact_us.shtml?referrer=footer",
                        "http://www.bbc.co.uk/nepali/mobile/institutional/2010/06/000000_about_us.shtml?referrer=footer",
                        "http://www.bbc.co.uk/nepali/mobile/institutional/2010/06/000000_terms_of_use.shtml?referrer=footer",
                        "http://www.bbc.co.uk/nepali/mobile/institutional/2010/06/000000_privacy.shtml?referrer=footer"),true);
      }

    /**
     * Returns the fixed image-page address when Utils.hasICS() is false and the constructor's url
     * otherwise. That image-page address is in the home-page set both with and without a trailing
     * slash, so it is never taken as an article.
     */
    @Override
    public String getUpdatedHomeURL() {
        return !Utils.hasICS() ?  "http://www.bbc.co.uk/nepali/mobile/image" : super.getUpdatedHomeURL();
    }
}
