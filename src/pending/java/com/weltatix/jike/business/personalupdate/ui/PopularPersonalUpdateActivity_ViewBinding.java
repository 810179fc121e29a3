/*
 * Runs the generic activity parent binding first, then finds the container view by id and stores
 * it as a ViewGroup in the activity; a missing or mistyped view makes construction throw.
 */
package com.weltatix.jike.business.personalupdate.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public final class PopularPersonalUpdateActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private PopularPersonalUpdateActivity target;

    public PopularPersonalUpdateActivity_ViewBinding(PopularPersonalUpdateActivity target, View source) {
        super(target, source);

        this.target = target;

        target.layContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'layContainer'", ViewGroup.class);
    }
}
