/*
 * An ImageView drawn through its image matrix. It forwards moves and frame changes to a CropHelper
 * built around the view itself.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    private CropHelper cropHelper;

    public CropImageView(final Context context) {
        this(context, null);
    }

    public CropImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        initHelper();
    }

    private void initHelper() {
        cropHelper = new CropHelper(this);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * The offset is passed to cropHelper.move unchanged.
     */
    public void translate(final float dx, final float dy) {
        cropHelper.move(dx, dy);
    }

    @Override
    protected boolean setFrame(final int frameLeft, final int frameTop, final int frameRight, final int frameBottom) {
        // cropHelper.update runs before super.setFrame applies the new bounds.
        cropHelper.update();
        return super.setFrame(frameLeft, frameTop, frameRight, frameBottom);
    }


}
