package com.weltatix.jike.global;

import android.content.Context;

import app.core.JikeRouter;
import com.weltatix.jike.business.search.option.SearchOption;
import highlight.UrlBuilder;

/**
 * Opens screens for the older code.
 */
public class IntentRouter {

    /**
     * Opens the full search on the option's words; its flag is the search option's search switch.
     */
    public static void open(Context context, SearchOption option) {
        JikeRouter.openSearch(context, UrlBuilder.createBuilder(UrlBuilder.SearchType.INTEGRATE)
                .keywords(option.keyword)
                .enableSearch(option.flag)
                .build(), -1);
    }
}
