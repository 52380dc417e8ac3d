/*
 * Describes one news source and decides, from its settings, which links count as home pages and
 * which are article links to extract with readability. isUniqueArticleLink builds on
 * useReadability(String), which builds on isHomePage. Each is overridable, so a subclass that
 * widens isHomePage also narrows both checks above it.
 */
package com.belrelia.news.app.provider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class News implements Serializable {

    private static final long serialVersionUID = -4829194858898122060L;

    String url;
    boolean isMobileFriendly;

    String pageApiName;
    String pageName;
    String mustHaveStringinUrl;
    int imageId;
    Set<String> homepages;

    //Content can be parsed from Add/Home links
    boolean parseHomePageLinks = true;

    boolean useReadability;

    /**
     * Substrings that disqualify a URL as a unique article. The list is empty by default, so the
     * base check rejects nothing; subclasses assign their own lists in their constructors.
     */
    protected List<String> invalidCharSequencesForUnique = new ArrayList<>();

    public News(String pageNameArg, String urlArg, String
            mustHaveStringinUrlArg, boolean isMobileFriendlyArg, int
                        imageIdArg, Set<String> homepagesArg,boolean useReadability) {
        this.pageName = pageNameArg;
        this.url = urlArg;
        this.mustHaveStringinUrl = mustHaveStringinUrlArg;
        this.isMobileFriendly = isMobileFriendlyArg;
        this.imageId = imageIdArg;
        this.homepages = homepagesArg;
        this.useReadability = useReadability;
    }

    public String getUrl() {
        return url;
    }

    public String getMustHaveStringinUrl() {
        return mustHaveStringinUrl;
    }

    public boolean isMobileFriendly() {
        return isMobileFriendly;
    }

    public boolean useReadability() {
        return useReadability;
    }

    public Set<String> getHomePages() {
        return homepages;
    }

    /**
     * Exact string match only. A URL that differs by a trailing slash or host prefix is not a home
     * page unless that variant is also in the set.
     */
    public boolean isHomePage(String url){
        return homepages.contains(url);
    }

    /**
     * True only when the readability flag is on, the URL is not a home page, and it contains
     * mustHaveStringinUrl.
     */
    public boolean useReadability(String url) {
        return this.useReadability() && !isHomePage(url) && url.contains(this.mustHaveStringinUrl);
    }

    public boolean isUniqueArticleLink(String url){
        return this.useReadability(url) && !containsInvalidUniqueSequence(url);
    }

    public String getUpdatedHomeURL() {
        return url;
    }

    public String getName() {
        return pageName;
    }

    public boolean parseHomePageLinks() {
        return parseHomePageLinks;
    }

    public void setParseHomePageLinks(boolean parseHomePageLinks) {
        this.parseHomePageLinks = parseHomePageLinks;
    }

    protected boolean containsInvalidUniqueSequence(String url){
        for (String invalidCharSequence : invalidCharSequencesForUnique){
            if(url.contains(invalidCharSequence))
                return true;
        }
        return false;
    }

    /**
     * Identity rests on pageName alone, so two providers with the same name are equal and hash
     * alike; pageName must be non-null.
     */
    @Override
    public int hashCode() {
        return this.pageName.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof News))
            return false;
        News other = (News) obj;
        return getName().equals(other.getName());
    }

}
