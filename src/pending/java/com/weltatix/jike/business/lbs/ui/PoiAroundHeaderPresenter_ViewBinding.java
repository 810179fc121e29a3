/*
 * Finds the header presenter's name, address, picture container and picture views in a source view
 * and stores them on the presenter; unbind clears them.
 */
package com.weltatix.jike.business.lbs.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class PoiAroundHeaderPresenter_ViewBinding implements Unbinder {
    private PoiAroundHeaderPresenter target;

    public PoiAroundHeaderPresenter_ViewBinding(PoiAroundHeaderPresenter target, View source) {
        this.target = target;

        // Required lookups throw when an id is absent or the view has a different type.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.layPic = Utils.findRequiredView(source, R.id.lay_pic, "field 'layPic'");
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    }

    @Override
    public void unbind() {
        PoiAroundHeaderPresenter target = this.target;
        // Target is nulled before the fields, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvAddress = null;
        target.layPic = null;
        target.ivPic = null;
    }
}
