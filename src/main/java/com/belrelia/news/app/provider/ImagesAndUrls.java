/*
 * Builds the fixed catalogue of news providers: an ordered array of drawable resource ids and a
 * map from each drawable id to one shared provider instance. Both are filled during class
 * initialisation, the array first and then the map. Callers can walk imageIds and fetch each
 * provider from newsDetails without constructing any. The map is read-only once the static block
 * finishes.
 */
package com.belrelia.news.app.provider;

import com.belrelia.news.app.R;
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

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImagesAndUrls {

    /**
     * Display order of the 24 provider logos; position in this array, not the map, decides the
     * order callers walk. The map below also has keys for the unitedweblog and telegraph
     * drawables, which this array does not list, so a walk over imageIds never reaches those two
     * providers.
     */
    public static final int[] imageIds = new int[]{
            R.drawable.kantipur_nepali,
            R.drawable.bbcnepali,
            R.drawable.mysansar,
            R.drawable.nayapatrika,
            R.drawable.nagariknews,
            R.drawable.setopati,
            R.drawable.himalayantimes,
            R.drawable.nepaljapan,
            R.drawable.googlenepalinews,
            R.drawable.hamrakura,
            R.drawable.kantipur,
            R.drawable.onlinekhabar,
            R.drawable.nepalnews,
            R.drawable.nepalitimes,
            R.drawable.singhadurbar,
            R.drawable.hamroblog,
            R.drawable.dautari,
            R.drawable.gorkhapatra,
            R.drawable.xnepali,
            R.drawable.newsofnepal,
            R.drawable.republica,
            R.drawable.merpreport,
            R.drawable.nepalhorizon,
            R.drawable.aboutnepalinews,
    };

    /**
     * Keyed by drawable resource id. Each value is the single provider object built in the static
     * block, so every lookup for the same id returns the same instance.
     */
    public final static Map<Integer, News> newsDetails;

    // Create a populated, static map that's unmodifiable.
    static {
        // Builder map that stays local to this block. Only the read-only view is published, so no
        // reference that allows put or remove escapes.
        Map<Integer, News> aMap = new HashMap<Integer, News>();

        // Each put both registers a provider and fixes its key; HashMap keeps one value per key,
        // so a second put with an existing key would replace the earlier provider. Every provider
        // here is constructed once, when the class is first initialised.
        aMap.put(R.drawable.himalayantimes, new Thehimalayantimes());
        aMap.put(R.drawable.bbcnepali, new Bbcnepali());
        aMap.put(R.drawable.nepalnews, new Nepalnewsdotcom());
        aMap.put(R.drawable.googlenepalinews, new Googlenepalinews());
        aMap.put(R.drawable.mysansar, new Mysansar());
        aMap.put(R.drawable.nepalitimes, new Nepalitimes());
        aMap.put(R.drawable.hamroblog, new Hamroblog());
        aMap.put(R.drawable.kantipur, new Kantipur());
        aMap.put(R.drawable.kantipur_nepali, new KantipurNepali());
        aMap.put(R.drawable.hamrakura, new Hamrakura());
        aMap.put(R.drawable.nepaljapan, new Nepaljapandotcom());
        aMap.put(R.drawable.unitedweblog, new Unitedweblog());
        aMap.put(R.drawable.xnepali, new Xnepali());
        aMap.put(R.drawable.nagariknews, new Nagariknews());
        aMap.put(R.drawable.republica, new Republica());
        aMap.put(R.drawable.onlinekhabar, new Onlinekhabar());
        aMap.put(R.drawable.newsofnepal, new NewsofNepal());
        aMap.put(R.drawable.nayapatrika, new Nayapatrika());
        aMap.put(R.drawable.singhadurbar, new Singhadurbar());
        aMap.put(R.drawable.gorkhapatra, new Gorkhapatra());
        aMap.put(R.drawable.telegraph, new Telegraphnepal());
        aMap.put(R.drawable.nepalhorizon, new Nepalhorizons());
        aMap.put(R.drawable.dautari, new Dautari());
        aMap.put(R.drawable.merpreport, new Meroreport());
        aMap.put(R.drawable.aboutnepalinews, new Aboutnepalinews());
        aMap.put(R.drawable.setopati, new SetoPati());

        // The view throws UnsupportedOperationException on put, remove or clear, so newsDetails
        // cannot be changed through this field.
        newsDetails = Collections.unmodifiableMap(aMap);
    }
}
