package com.weltatix.jike.business.core.router.page;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import app.router2.ChainHandler;
import app.router2.PathHandler;
import router.callback.UriRouteHandler;

/**
 * Written for this project from PageActivity's calls: the page router over a link table, whose
 * pages are the table's paths that open a screen.
 */
public class Router {
    private final List<Page> pages = new ArrayList<>();

    public Router(ChainHandler table) {
        for (UriRouteHandler handler : table.handlers()) {
            if (handler instanceof PathHandler && ((PathHandler) handler).activityClass() != null) {
                pages.add(new Page((PathHandler) handler));
            }
        }
    }

    public List<Page> pages() {
        return pages;
    }

    /** Puts the link's query parameters as string extras and the link as originUrl, as the link table does. */
    public void setup(Intent intent, Uri uri) {
        for (String key : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(key);
            if (value != null) {
                intent.putExtra(key, value);
            }
        }
        intent.putExtra("originUrl", uri);
    }
}
