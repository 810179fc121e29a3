/*
 * CropImageView whose visibility follows its layout margins. On each requestLayout it turns
 * INVISIBLE when canHide is set and the margins match the default picture position (top margin
 * equal to picRect.top, left margin 0), and VISIBLE otherwise. forceHidden overrides this rule.
 * Every setVisibility call reports to the listener, passing true when the view is not VISIBLE.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.weltatix.jike.widget.view.CropImageView;

public class PictureAnimView extends CropImageView {

    private Rect picRect = new Rect();
    /**
     * When true, the view hides while it sits at the default picture position.
     */
    private boolean canHide;
    //强制隐藏
    private boolean forceHidden;
    //参数为true表示不可见
    private rx.b.b_2<Boolean> visibilityListener;

    public PictureAnimView(Context context) {
        super(context);
    }

    public PictureAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PictureAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setXorVisibleListener(rx.b.b_2<Boolean> xorVisibleListener) {
        this.visibilityListener = xorVisibleListener;
    }

    /**
     * Setting it false does not show the view; the next requestLayout decides.
     */
    public void setCanHide(boolean canHide) {
        this.canHide = canHide;
        if (canHide) {
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Before the view has layout params there are no margins to check.
        if (getLayoutParams() == null) {
            return;
        }
        if (forceHidden) {
            // While force hidden, layout passes leave visibility alone.
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
        // Example: with picRect.top at 200, a top margin of 200 and a left margin of 0 count as
        // default, so the view hides when canHide is set.
        boolean isDefaultPicRect = (lp.topMargin == picRect.top && lp.leftMargin == 0);
        setVisibility(canHide && isDefaultPicRect ? INVISIBLE : VISIBLE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (this.visibilityListener != null) {
            // This fires on every call, even when the visibility does not change; INVISIBLE and
            // GONE both pass true.
            this.visibilityListener.a(visibility != VISIBLE);
        }
    }

    public void setPicRect(Rect pictureInitRect) {
        // Keeps the caller's Rect itself, so later edits by the caller change the comparison.
        this.picRect = pictureInitRect;
    }

    public void setForceHidden(boolean forceHidden) {
        this.forceHidden = forceHidden;
        // Turning it off shows nothing at once; visibility is decided again on the next
        // requestLayout.
        if (forceHidden) {
            setVisibility(INVISIBLE);
        }
    }
}
