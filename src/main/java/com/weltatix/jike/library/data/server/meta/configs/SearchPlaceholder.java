/*
 * Holds the search box hint, defaulting to a localized string resource read when each instance is
 * built.
 */
package com.weltatix.jike.library.data.server.meta.configs;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.R;

import app.util.StringResUtils;

@Keep
public class SearchPlaceholder {
    public String homeTab = StringResUtils.getStringById(R.string.search_hint_tab);
}
