package com.weltatix.jike.business.picture.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.weltatix.jike.R;

/**
 * Binds one grid cell of ImagePickViewHolder; source is the cell's view.
 */
public final class ImagePickViewHolder_ViewBinding implements Unbinder {
    private ImagePickViewHolder target;

    public ImagePickViewHolder_ViewBinding(ImagePickViewHolder target, View source) {
        this.target = target;

        // The field is named image though its id is iv_pic.
        target.image = b_2.b(source, R.id.iv_pic, "field 'image'", ImageView.class);
        target.ivCheckBox = b_2.b(source, R.id.iv_check, "field 'ivCheckBox'", ImageView.class);
        target.mask = b_2.a(source, R.id.mask, "field 'mask'");
        target.layCheck = b_2.a(source, R.id.lay_check, "field 'layCheck'");
    }
}
