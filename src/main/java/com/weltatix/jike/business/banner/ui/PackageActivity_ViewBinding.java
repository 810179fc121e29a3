/*
 * Butterknife binding for PackageActivity: after the base activity bindings run, it looks up the
 * custom action bar container and stores it in mContainer, failing if that view is missing or not
 * a ViewGroup.
 */
package com.weltatix.jike.business.banner.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class PackageActivity_ViewBinding extends JActivity_ViewBinding {
    private PackageActivity activity;

    public PackageActivity_ViewBinding(PackageActivity target, View view) {
        super(target, view);
        this.activity = target;

        target.mContainer = Utils.findRequiredViewAsType(view, R.id.lay_custom_action_bar_container, "field 'mContainer'",
                ViewGroup.class);
    }
}
