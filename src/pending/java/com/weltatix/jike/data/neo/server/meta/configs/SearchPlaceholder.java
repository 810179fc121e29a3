/*
 * Search hint texts for two tabs, both set from the same string resource, search_hint_tab, when
 * built.
 */
package com.weltatix.jike.data.neo.server.meta.configs;

import android.support.annotation.Keep;

import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.data.R;

@Keep
public class SearchPlaceholder {

    public String homeTab = ResourceUtils.getString(R.string.search_hint_tab);
    public String discoverTab = ResourceUtils.getString(R.string.search_hint_tab);
}
