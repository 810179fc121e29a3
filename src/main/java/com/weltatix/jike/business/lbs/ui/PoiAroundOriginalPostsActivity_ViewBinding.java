/*
 * Looks up lay_container in the source view and stores it in the activity's mLayContainer after
 * the parent binding runs. The required lookup throws if the layout lacks that id.
 */
package com.weltatix.jike.business.lbs.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public class PoiAroundOriginalPostsActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private PoiAroundOriginalPostsActivity target;

    public PoiAroundOriginalPostsActivity_ViewBinding(PoiAroundOriginalPostsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
    }
}
