/*
 * Assigns the picture and icon image views of the target layout from the given root, both required
 * and checked as ImageView; the target reference is kept but unbind clears nothing.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class SingleMultiMediaLayout_ViewBinding implements Unbinder {
    private SingleMultiMediaLayout target;

    public SingleMultiMediaLayout_ViewBinding(SingleMultiMediaLayout singleMultiMediaLayout, View view) {
        this.target = singleMultiMediaLayout;
        singleMultiMediaLayout.ivPic = Utils.findRequiredViewAsType(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        singleMultiMediaLayout.ivIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    }

    public void unbind() {
    }
}
