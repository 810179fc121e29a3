/*
 * Attaches the name, address, picture container and picture views to a PoiAroundHeaderPresenter's
 * fields and releases them on unbind.
 */
package com.weltatix.jike.bu.lbs.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class PoiAroundHeaderPresenter_ViewBinding implements Unbinder {
    private PoiAroundHeaderPresenter target;

    @UiThread
    public PoiAroundHeaderPresenter_ViewBinding(PoiAroundHeaderPresenter target, View source) {
        this.target = target;

        // A missing id or a view of another class raises an error that names the field from the
        // description string, so layout changes surface when the binding is built.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.layPic = Utils.findRequiredView(source, R.id.lay_pic, "field 'layPic'");
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PoiAroundHeaderPresenter target = this.target;
        // Target is nulled right after this check, so calling unbind twice throws. After unbind
        // the presenter's view fields are null, and its bind would then dereference null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvAddress = null;
        target.layPic = null;
        target.ivPic = null;
    }
}
