/*
 * Binds the activity's container view by id after the parent binding has bound its own fields; the
 * lookup requires the view to exist and to be a ViewGroup.
 */
package com.weltatix.jike.business.personalupdate.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public final class PeepPostActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private PeepPostActivity target;

    public PeepPostActivity_ViewBinding(PeepPostActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
    }
}
