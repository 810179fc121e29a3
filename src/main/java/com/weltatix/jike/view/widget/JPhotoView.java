/*
 * PhotoView that displays the product of a base matrix, set through setBaseMatrix, and an extra
 * matrix rebuilt from the image's display rect on each frame change. setFrame reads the display
 * rect under the old frame, records a reference top the first time the left edge sits at about
 * zero, then rebuilds the extra matrix. After the frame is applied, base followed by extra is
 * pushed with setDisplayMatrix. setBaseMatrix clears the extra matrix and the reference top, so
 * the next layout records them afresh.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.weltatix.jike.core.util.ScreenUtil;

import com.github.chrisbanes.photoview.PhotoView;

public class JPhotoView extends PhotoView {
    /**
     * Copied from the caller in setBaseMatrix, so later changes to the caller's matrix have no
     * effect here.
     */
    private Matrix baseMatrix = new Matrix();
    /**
     * Stays identity until a reference top is recorded.
     */
    private Matrix extraMatrix = new Matrix();
    //计算之后的matrix
    private Matrix displayMatrix = new Matrix();
    //图片的基准上边距
    private float baseTop = Integer.MAX_VALUE;

    public JPhotoView(Context context) {
        super(context);
    }

    public JPhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public JPhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    /**
     * 设置大图的原始matrix
     */
    public void setBaseMatrix(Matrix matrix) {
        baseMatrix.reset();
        baseMatrix.set(matrix);
        extraMatrix.reset();
        baseTop = Integer.MAX_VALUE;
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Read before super.setFrame, so it is the image rect under the previous frame.
        final RectF displayRect = getDisplayRect();
        if (displayRect != null) {
            updateBaseMatrix(displayRect);
        }
        boolean res = super.setFrame(l, t, r, b);
        updateDisplayMatrix();
        return res;
    }

    private void updateBaseMatrix(RectF imgSize) {
        //第一次尺寸改变,记录一下初始状态
        if (Math.abs(imgSize.left) < 1 && baseTop == Integer.MAX_VALUE) {
            // Taken only once per base matrix: Integer.MAX_VALUE marks it as not yet recorded, and
            // the left edge must be within 1 px of zero.
            baseTop = imgSize.top;
        }
        if (baseTop != Integer.MAX_VALUE) {
            //调整成初始的状态
            float scale = imgSize.width() / ScreenUtil.INSTANCE.screenWidth();
            extraMatrix.reset();
            // Example: a display rect 540 wide on a 1080-wide screen gives scale 0.5 about (0,
            // baseTop), then a shift by (left, top - baseTop).
            extraMatrix.postScale(scale, scale, 0, baseTop);
            extraMatrix.postTranslate(imgSize.left, imgSize.top - baseTop);
        }
    }

    private void updateDisplayMatrix() {
        // postConcat applies extra after base, so the extra scale and shift act on the
        // already-based image.
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(extraMatrix);
        setDisplayMatrix(displayMatrix);
    }

}
