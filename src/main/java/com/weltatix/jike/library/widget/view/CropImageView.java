/*
 * Image view with the MATRIX scale type that owns a CropHelper built on itself. setCropOffset and
 * getHeightOffset pass straight through to the helper, and every setFrame asks the helper to
 * update the crop before the superclass applies the new bounds.
 */
package com.weltatix.jike.library.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 裁剪ImageView
 */

public class CropImageView extends DimImageView {

    private CropHelper cropHelper;

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        cropHelper = new CropHelper(this);
        // MATRIX lets an image matrix place the drawable instead of one of the fixed scale modes.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public float getHeightOffset() {
        return cropHelper.getHeightOffset();
    }

    public void setCropOffset(float widthPercent, float heightPercent) {
        cropHelper.setOffset(widthPercent, heightPercent);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        cropHelper.updateCrop();
        return super.setFrame(l, t, r, b);
    }
}
