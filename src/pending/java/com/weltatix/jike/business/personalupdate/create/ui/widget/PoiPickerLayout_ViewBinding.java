/*
 * Finds four views of a PoiPickerLayout in the source view on construction and assigns them to its
 * fields. unbind clears the same four fields and can succeed once.
 */
package com.weltatix.jike.business.personalupdate.create.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Binds PoiPickerLayout's fields from source; only layContainer and tvPoi are given a class.
 */
public final class PoiPickerLayout_ViewBinding implements Unbinder {
    private PoiPickerLayout target;

    public PoiPickerLayout_ViewBinding(PoiPickerLayout target, View source) {
        this.target = target;

        // laySelectedPoi and layRecommendContainer come from findRequiredView, so they are plain
        // Views with no class check. A missing id still throws.
        target.laySelectedPoi = Utils.findRequiredView(source, R.id.lay_selected_poi, "field 'laySelectedPoi'");
        target.tvPoi = Utils.findRequiredViewAsType(source, R.id.tv_poi, "field 'tvPoi'", TextView.class);
        target.layRecommendContainer = Utils.findRequiredView(source, R.id.lay_recommend_container, "field 'layRecommendContainer'");
        // R.id.lay_container is bound in several classes here; each passes its own source view.
        target.layContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'layContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        PoiPickerLayout target = this.target;
        // Only one unbind is allowed. After the first call target is null, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.laySelectedPoi = null;
        target.tvPoi = null;
        target.layRecommendContainer = null;
        target.layContainer = null;
    }
}
