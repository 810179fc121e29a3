/*
 * Looks up five views in source by id and stores them straight into TopicPickerLayout's fields,
 * and unbind later nulls the same five fields. The binding holds the target only until unbind, so
 * it can be unbound once. Every lookup is required, so a layout missing any of these ids fails in
 * the constructor.
 */
package com.weltatix.jike.business.personalupdate.create.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Binds TopicPickerLayout's fields by id from the single source view.
 */
public final class TopicPickerLayout_ViewBinding implements Unbinder {
    private TopicPickerLayout target;

    public TopicPickerLayout_ViewBinding(TopicPickerLayout target, View source) {
        this.target = target;

        // R.id.iv_pic is also bound by the image and video pick holders, each under its own source
        // view.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.layContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'layContainer'", ViewGroup.class);
        // divider is stored as a plain View with no type check, unlike the other four fields.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        TopicPickerLayout target = this.target;
        // A second unbind throws instead of nulling the fields again, because the first call
        // already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvTitle = null;
        target.tvTip = null;
        target.layContainer = null;
        target.divider = null;
    }
}
