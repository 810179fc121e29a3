/*
 * Image view whose crop position is handled by a CropHelper: moves and the height offset are
 * delegated to it, and it is told of every frame change.
 */
package com.weltatix.jike.widget.view;

import android.content.Context;
import android.util.AttributeSet;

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
        // MATRIX scale type makes ImageView draw with its image matrix instead of fitting the
        // drawable itself.
        setScaleType(ScaleType.MATRIX);
    }

    public void moveBy(float offsetX, float offsetY) {
        cropHelper.moveBy(offsetX, offsetY);
    }

    public float getHeightOffset() {
        return cropHelper.getHeightOffset();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // The helper is notified before super.setFrame, so it runs while getWidth and getHeight
        // still report the previous frame.
        cropHelper.onFrameChanged();
        return super.setFrame(l, t, r, b);
    }
}
