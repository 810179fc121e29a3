/*
 * Switches the view between two drawable resources with a short animation instead of swapping at
 * once. setImageResourceAnimated decodes both resources into bitmaps, sets the animating flag and
 * runs a 0-to-1 ValueAnimator whose updates store the fraction and invalidate. onDraw then paints
 * the outgoing bitmap and the incoming one on top, fading by alpha or scaling about each centre.
 * setImageResource clears the flag and the incoming bitmap, returning drawing and measuring to the
 * base view, and cancelling ends in that call.
 */
package com.weltatix.jike.widget.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;

import com.weltatix.jike.widget.R;
import com.weltatix.jike.widget.anim.AnimatorHelper;
import com.weltatix.jike.widget.view.base.BaseImageView;

public class PortDuffImageView extends BaseImageView {

    /**
     * Current animator fraction from 0 to 1; the outgoing bitmap is drawn with 1 minus it, the
     * incoming bitmap with it as is.
     */
    private float animFraction;
    private Xfermode xfermode;
    private Paint paint;
    private Bitmap fadeInBitmap;
    private Bitmap fadeOutBitmap;
    private ValueAnimator animator;
    // 0: cross-fade via alpha, 1: scale
    private int animType;
    private Matrix matrix;
    /**
     * Chooses the onDraw path: true paints the two decoded bitmaps, false defers to the base view.
     */
    private boolean animating;

    public PortDuffImageView(Context context) {
        this(context, null, 0);
    }

    public PortDuffImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortDuffImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PortDuffImageView);
        animType = a.getInt(R.styleable.PortDuffImageView_anim, 0);
        a.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(false);
        matrix = new Matrix();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
    }

    public void setImageResourceAnimated(int levelResId, int fadeOutResId) {
        if (animator != null) {
            AnimatorHelper.cancel(animator, true);
            animator = null;
        }
        // A non-positive outgoing id skips the animation and sets the new image directly.
        if (fadeOutResId <= 0) {
            setImageResource(levelResId);
            return;
        }
        animating = true;
        // These decoded bitmaps, not the view's drawable, are what onDraw paints while the
        // animation runs.
        fadeInBitmap = BitmapFactory.decodeResource(getResources(), levelResId);
        fadeOutBitmap = BitmapFactory.decodeResource(getResources(), fadeOutResId);
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(300);
        animator.addUpdateListener(this::updateFraction);
        animator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animator) {
            }

            // On a normal end animating stays true, so onDraw keeps painting both bitmaps at
            // fraction 1: the outgoing one fully transparent in alpha mode, or scaled to zero in
            // scale mode.
            public void onAnimationEnd(Animator animator) {
            }

            // The outgoing bitmap is dropped and the incoming image is set as a plain image,
            // which clears animating so onDraw falls back to the normal image draw.
            public void onAnimationCancel(Animator animator) {
                fadeOutBitmap = null;
                animFraction = 1;
                setImageResource(levelResId);
                invalidate();
            }

            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.setDuration(200);
        animator.start();
    }

    void updateFraction(ValueAnimator animator) {
        animFraction = animator.getAnimatedFraction();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Listeners are kept, so the cancel callback settles on the incoming image.
            AnimatorHelper.cancel(animator, false);
            animator = null;
        }
    }

    @Override
    public void setImageResource(int resId) {
        // Clearing the flag first makes the next onDraw take the base view path instead of
        // repainting leftover bitmaps.
        animating = false;
        fadeInBitmap = null;
        super.setImageResource(resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode() || !animating) {
            super.onDraw(canvas);
        } else if (fadeOutBitmap != null) {
            paint.setXfermode(null);
            matrix.reset();
            if (animType == 0) {
                // Example: at fraction 0.5 both alphas come to (int) 127.5 = 127. One Paint serves
                // both draws, so its alpha is set again before each.
                paint.setAlpha((int) (255 * (1 - animFraction)));
            } else if (animType == 1) {
                // The pivot is the bitmap centre in integer halves, 24,24 for a 48×48 bitmap; at
                // fraction 0.25 the outgoing bitmap is drawn at 0.75 size. The padding translate
                // comes after the scale, so the pivot stays in bitmap coordinates.
                matrix.postScale(1 - animFraction, 1 - animFraction, fadeOutBitmap.getWidth() / 2, fadeOutBitmap.getHeight() / 2);
            }
            matrix.postTranslate(getPaddingLeft(), getPaddingTop());
            canvas.drawBitmap(fadeOutBitmap, matrix, paint);
            if (fadeInBitmap != null) {
                // Drawn second with SRC_OVER, the incoming bitmap covers the outgoing one where
                // they overlap.
                paint.setXfermode(xfermode);
                matrix.reset();
                if (animType == 0) {
                    paint.setAlpha((int) (animFraction * 255));
                } else if (animType == 1) {
                    matrix.postScale(animFraction, animFraction, fadeInBitmap.getWidth() / 2, fadeInBitmap.getHeight() / 2);
                }
                matrix.postTranslate(getPaddingLeft(), getPaddingTop());
                canvas.drawBitmap(fadeInBitmap, matrix, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (fadeInBitmap != null) {
            // This overrides the measure spec with the bitmap size plus padding. Example: a 48×48
            // bitmap with 8 px padding on each side gives 64×64. setImageResource clears
            // fadeInBitmap, so the measure spec applies again after it.
            setMeasuredDimension(fadeInBitmap.getWidth() + getPaddingLeft() + getPaddingRight(), fadeInBitmap.getHeight() + getPaddingTop() + getPaddingBottom());
        }
    }

}
