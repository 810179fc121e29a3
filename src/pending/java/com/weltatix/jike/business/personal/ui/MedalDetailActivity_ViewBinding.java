/*
 * Binds the medal detail screen. The superclass constructor binds the shared activity views first.
 * Then one required lookup assigns lay_container, as a ViewGroup, to the activity's mLayContainer.
 * If that view is missing, construction throws.
 */
package com.weltatix.jike.business.personal.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

/**
 * Adds only the container on top of the base activity binding.
 */
public final class MedalDetailActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private MedalDetailActivity target;

    public MedalDetailActivity_ViewBinding(MedalDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
    }
}
