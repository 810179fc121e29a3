/*
 * Holds the home tab's search hint text.
 */
package com.weltatix.jike.data.server.meta.configs;

import androidx.annotation.Keep;

import com.weltatix.jike.core.util.DimenUtils;
import com.weltatix.jike.data.R;

@Keep
public class SearchPlaceholder {
    public String homeTab;

    public SearchPlaceholder() {
        // The default comes from a string resource and stays until something else assigns homeTab.
        homeTab = DimenUtils.getString(R.string.search_hint_tab);
    }
}
