/*
 * The superclass constructor runs first and binds the pager, the progress views and the guideline.
 * This class then looks up six more header and selection views in the same source. Each of these
 * lookups is required, so a layout lacking any of the ids fails during construction.
 */
package com.weltatix.jike.business.picture.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Adds the pick-detail header and check views on top of BasePictureActivity_ViewBinding.
 */
public final class ImagePickDetailActivity_ViewBinding extends BasePictureActivity_ViewBinding {
    private ImagePickDetailActivity target;

    public ImagePickDetailActivity_ViewBinding(ImagePickDetailActivity target, View source) {
        super(target, source);

        // Kept apart from the superclass's private target, typed as ImagePickDetailActivity.
        this.target = target;

        // ivBack, layCheck and layContainerHeader are kept as plain Views. The other three are
        // cast to ImageView or TextView.
        target.ivBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.layCheck = Utils.findRequiredView(source, R.id.lay_check, "field 'layCheck'");
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.layContainerHeader = Utils.findRequiredView(source, R.id.lay_container_header, "field 'layContainerHeader'");
        target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    }
}
