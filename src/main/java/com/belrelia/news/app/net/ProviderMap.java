/*
 * Builds a fixed table from each news provider object to the short string key naming it. The table
 * is built once, when the class loads. The static block fills a HashMap and wraps it as
 * unmodifiable. Both static methods then read that shared state, which never changes afterwards
 * and needs no setup call.
 */
package com.belrelia.news.app.net;

import com.belrelia.news.app.provider.News;
import com.belrelia.news.app.provider.newsprovider.Aboutnepalinews;
import com.belrelia.news.app.provider.newsprovider.Bbcnepali;
import com.belrelia.news.app.provider.newsprovider.Dautari;
import com.belrelia.news.app.provider.newsprovider.Googlenepalinews;
import com.belrelia.news.app.provider.newsprovider.Gorkhapatra;
import com.belrelia.news.app.provider.newsprovider.Hamrakura;
import com.belrelia.news.app.provider.newsprovider.Hamroblog;
import com.belrelia.news.app.provider.newsprovider.Kantipur;
import com.belrelia.news.app.provider.newsprovider.KantipurNepali;
import com.belrelia.news.app.provider.newsprovider.Meroreport;
import com.belrelia.news.app.provider.newsprovider.Mysansar;
import com.belrelia.news.app.provider.newsprovider.Nagariknews;
import com.belrelia.news.app.provider.newsprovider.Nayapatrika;
import com.belrelia.news.app.provider.newsprovider.Nepalhorizons;
import com.belrelia.news.app.provider.newsprovider.Nepalitimes;
import com.belrelia.news.app.provider.newsprovider.Nepaljapandotcom;
import com.belrelia.news.app.provider.newsprovider.Nepalnewsdotcom;
import com.belrelia.news.app.provider.newsprovider.NewsofNepal;
import com.belrelia.news.app.provider.newsprovider.Onlinekhabar;
import com.belrelia.news.app.provider.newsprovider.Republica;
import com.belrelia.news.app.provider.newsprovider.SetoPati;
import com.belrelia.news.app.provider.newsprovider.Singhadurbar;
import com.belrelia.news.app.provider.newsprovider.Telegraphnepal;
import com.belrelia.news.app.provider.newsprovider.Thehimalayantimes;
import com.belrelia.news.app.provider.newsprovider.Unitedweblog;
import com.belrelia.news.app.provider.newsprovider.Xnepali;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Class contains an unmodifiable map associating News with String key provider key.
 */
public class ProviderMap {
    /**
     * The map is keyed by News instances, so getApiName finds an entry only when its argument
     * equals one of these instances under News's equals and hashCode. If those are identity-based,
     * only these exact objects match.
     */
    private static final Map<News, String> newsDetails;

    static {
        // If two providers built here compare equal, the later put replaces the earlier entry, and
        // the earlier key then disappears from getAllSources.
        Map<News, String> temp = new HashMap<News, String>();
        //add entries to map
        temp.put(new Thehimalayantimes(), "himalayantimes");
        temp.put(new Bbcnepali(), "bbcnepali");
        temp.put(new Nepalnewsdotcom(), "nepalnews");
        temp.put(new Googlenepalinews(), "googlenepalinews");
        temp.put(new Mysansar(), "mysansar");
        temp.put(new Nepalitimes(), "nepalitimes");
        temp.put(new Hamroblog(), "hamroblog");
        temp.put(new Kantipur(), "kantipur");
        temp.put(new KantipurNepali(), "kantipur_nepali");
        temp.put(new Hamrakura(), "hamrakura");
        temp.put(new Nepaljapandotcom(), "nepaljapan");
        temp.put(new Unitedweblog(), "unitedweblog");
        temp.put(new Xnepali(), "xnepali");
        temp.put(new Nagariknews(), "nagariknews");
        temp.put(new Republica(), "republica");
        temp.put(new Onlinekhabar(), "onlinekhabar");
        temp.put(new NewsofNepal(), "newsofnepal");
        temp.put(new Nayapatrika(), "nayapatrika");
        temp.put(new Singhadurbar(), "singhadurbar");
        temp.put(new Gorkhapatra(), "gorkhapatra");
        temp.put(new Telegraphnepal(), "telegraph");
        temp.put(new Nepalhorizons(), "nepalhorizon");
        temp.put(new Dautari(), "dautari");
        temp.put(new Meroreport(), "merpreport");
        temp.put(new Aboutnepalinews(), "aboutnepalinews");
        temp.put(new SetoPati(), "setopati");

        // Only the unmodifiable wrapper is stored, so callers cannot add or remove entries, and
        // temp is never handed out.
        newsDetails = Collections.unmodifiableMap(temp);
    }

    /**
     * Returns the map's read-only values view. Its iteration order follows HashMap hashing, not
     * the order in which the entries were put. Every key string put above differs, so no source
     * string appears twice.
     */
    public static Collection<String> getAllSources() {
        return newsDetails.values();
    }

    /**
     * Returns null for a News with no entry, including null itself, since HashMap lookup accepts a
     * null key.
     */
    public static String getApiName(News n) {
        return newsDetails.get(n);
    }
}
