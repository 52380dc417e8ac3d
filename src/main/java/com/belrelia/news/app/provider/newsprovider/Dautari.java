/*
 * Configures a blog source with readability on, counting the desktop and mobile front-page
 * variants as home pages.
 */
package com.belrelia.news.app.provider.newsprovider;

import com.google.common.collect.Sets;
import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.News;

import java.util.Arrays;

public class Dautari extends News {
    private static final long serialVersionUID = 3771871244305116009L;

    public Dautari() {
        super("Dautari Blog", "http://www.dautari.org/?m=1", "dautari", false, R.drawable.dautari, Sets
                .newHashSet("http://www.dautari.org/", "http://dautari.org/", "http://www.dautari.org/?m=1", "http://www.dautari.org/?m=0"),
                true);
        // Links carrying a comment-form anchor or a max-results parameter are rejected as unique
        // articles; Arrays.asList gives a fixed-size list.
        this.invalidCharSequencesForUnique = Arrays.asList("#comment-form","max-results=");
    }
}
