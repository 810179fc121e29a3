/*
 * Binds the banner list screen's container view after the base binding has bound the parent
 * activity's views. Binding fails if the layout lacks that id.
 */
package com.weltatix.jike.business.banner.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class BannerListActivity_ViewBinding<T extends BannerListActivity> extends JActivity_ViewBinding<T> {
    public BannerListActivity_ViewBinding(T target, View source) {
        super(target, source);
        // A required lookup fails at bind time if the view is missing or is not a ViewGroup,
        // rather than leaving the field null.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mContainer'", ViewGroup.class);
    }
}
