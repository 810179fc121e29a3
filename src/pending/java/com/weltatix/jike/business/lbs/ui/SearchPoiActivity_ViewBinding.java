/*
 * Binds the search activity's root, list container and search bar from the source view after the
 * parent binding. Each required lookup throws if its id is missing.
 */
package com.weltatix.jike.business.lbs.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;
import com.weltatix.jike.view.widget.SearchActionBarLayout;

public class SearchPoiActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private SearchPoiActivity target;

    public SearchPoiActivity_ViewBinding(SearchPoiActivity target, View source) {
        super(target, source);

        this.target = target;

        // mLayRoot only needs to be a View, so its lookup checks no type.
        target.mLayRoot = Utils.findRequiredView(source, R.id.lay_root, "field 'mLayRoot'");
        target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
        target.mLaySearchActionBar = Utils.findRequiredViewAsType(source, R.id.lay_search_action_bar, "field 'mLaySearchActionBar'", SearchActionBarLayout.class);
    }
}
