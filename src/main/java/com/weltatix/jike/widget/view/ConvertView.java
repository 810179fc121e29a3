/*
 * Switches a displayed icon from one drawable to another with a short transition, in one of two
 * modes fixed at inflation by the draw_anim attribute. With draw_anim set, the view draws two
 * tinted bitmaps itself: convert loads them, a 200 ms animator drives fraction, and onDraw
 * cross-fades or cross-scales them. Without it, a centered child ImageView shows the icon, and an
 * AnimatorSet raises the view's alpha from 0.6 to 1 while animating a background colour through
 * FollowActions. A new convert call cancels the running animation of its mode before starting
 * another.
 */
package com.weltatix.jike.widget.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.weltatix.jike.widget.R;

import app.lifecycle2.AnimatorCallbacks;
import app.lifecycle2.AnimatorListener;
import app.uikit.AnimatorUtils;
import app.uikit.BitmapConfigs;
import io.belvinor.android.sdk.ktx.resource.ContextColorKt;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用Bitmap来做过渡，使图标切换更加平滑
 */
public class ConvertView extends FrameLayout {
    /**
     * Sentinel meaning there is no previous icon; it is only compared with ==, never loaded, so
     * its resId of 0 is never decoded.
     */
    private static final ConvertConfig EMPTY = new ConvertConfig();
    private Xfermode xfermode;
    private Paint paint;
    private Matrix matrix;
    private Bitmap fromBitmap;
    private Bitmap toBitmap;
    /**
     * Transition progress from 0 to 1, used by onDraw as the weight of the incoming icon; in image
     * mode updateAlpha also writes the view alpha here.
     */
    private float fraction;
    /**
     * -1 when the attribute is absent, which selects the ImageView mode; onDraw treats 0 as fade
     * and 1 as scale, and any other value draws both bitmaps at full alpha and size.
     */
    private int drawAnim;
    private ValueAnimator crossfadeAnimator;
    private AnimatorSet animatorSet;
    private ImageView imageView;

    public ConvertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConvertView);
        drawAnim = typedArray.getInt(R.styleable.ConvertView_draw_anim, -1);
        typedArray.recycle();
        // Only one mode's objects are created: paint, matrix and xfermode exist only in draw mode
        // and imageView only otherwise, so each code path has to stay within its own mode.
        if (drawAnim != -1) {
            setWillNotDraw(false);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setFilterBitmap(false);
            matrix = new Matrix();
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
        } else {
            imageView = new AppCompatImageView(getContext());
            addView(imageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    private void updateAlpha(ValueAnimator animation) {
        // Maps progress 0..1 to alpha 0.6..1.0, so the icon never fades fully out; halfway gives
        // 0.6 + 0.4 * 0.5 = 0.8.
        float alpha = 0.6f + 0.4f * animation.getAnimatedFraction();
        fraction = alpha;
        setAlpha(alpha);
    }

    private void updateColor(ConvertConfig config, ValueAnimator animation) {
        // The animated value is an ARGB int from the ArgbEvaluator in convert; it is re-applied
        // every frame together with the config's tint resource.
        Integer color = (Integer) animation.getAnimatedValue();
        FollowActions.ofColor(color).tint(config.tintResId).into(this);
    }

    private void updateFraction(ValueAnimator animation) {
        fraction = animation.getAnimatedFraction();
        invalidate();
    }

    private int resolveBgColor(int colorResId) {
        // bgColor holds a colour resource id, not a colour; 0 or a negative value resolves to 0,
        // fully transparent, so the animation fades from or to no colour.
        return colorResId > 0 ? ContextColorKt.color(getContext(), colorResId) : 0;
    }

    private void startCrossfade(ConvertConfig fromConfig, ConvertConfig toConfig) {
        // Stopping the old animator here, before the new bitmaps are assigned, keeps its cancel
        // listener, which clears toBitmap, from wiping the bitmap set below when that listener
        // fires during the cancel.
        if (crossfadeAnimator != null) {
            AnimatorUtils.cancel(crossfadeAnimator, true);
            crossfadeAnimator = null;
        }
        // fromBitmap holds the incoming icon, which onDraw fades or scales in, and toBitmap the
        // outgoing one, which it fades or scales out.
        fromBitmap = fromConfig.loadBitmap(getResources());
        // With no previous icon both fields hold the new bitmap and fraction is 1, so onDraw draws
        // the outgoing copy at alpha 0 or scale 0 and the incoming one fully: the icon appears at
        // once.
        if (toConfig == EMPTY) {
            toBitmap = fromBitmap;
            fraction = 1.0f;
            invalidate();
        } else {
            toBitmap = toConfig.loadBitmap(getResources());
            crossfadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            crossfadeAnimator.addUpdateListener(animation -> updateFraction(animation));
            crossfadeAnimator.addListener(new AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    // Clearing toBitmap makes onDraw skip drawing entirely until the next convert
                    // call sets it again.
                    toBitmap = null;
                    fraction = 1.0f;
                    invalidate();
                }

                // On a normal end both bitmaps stay set, so the last frame, with the new icon full
                // and the old one at alpha or scale 0, keeps being drawn.
                @Override
                public void onAnimationEnd(Animator animation) {
                    AnimatorCallbacks.onAnimationEnd(this, animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    AnimatorCallbacks.onAnimationRepeat(this, animation);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    AnimatorCallbacks.onAnimationStart(this, animation);
                }
            });
            crossfadeAnimator.setDuration(200);
            crossfadeAnimator.start();
        }
    }

    /**
     * Shows config, animating away from prevConfig; a null prevConfig shows config without a
     * transition in either mode.
     */
    public void convert(ConvertConfig config, ConvertConfig prevConfig) {
        if (drawAnim != -1) {
            startCrossfade(config, prevConfig == null ? EMPTY : prevConfig);
            return;
        }
        // In image mode the drawable itself switches instantly; only the view alpha and background
        // colour are animated.
        imageView.setImageResource(config.resId);

        if (prevConfig == null) {
            // bgColor is a resource id, so only positive ids are applied; with 0 the background is
            // left untouched.
            if (config.bgColor > 0) {
                FollowActions.ofColorRes(config.bgColor).tint(config.tintResId).into(this);
            }
            return;
        }

        if (animatorSet != null) {
            AnimatorUtils.cancel(animatorSet, true);
            animatorSet = null;
        }
        List<Animator> animators = new ArrayList<>();
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        alphaAnimator.addUpdateListener(animation -> updateAlpha(animation));
        animators.add(alphaAnimator);

        // Interpolates between the two resolved ARGB colours; a config with bgColor 0 contributes
        // transparent, so going from 0 to an opaque colour fades the background in.
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                resolveBgColor(prevConfig.bgColor), resolveBgColor(config.bgColor));
        colorAnimator.addUpdateListener(animation -> updateColor(config, animation));
        animators.add(colorAnimator);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
        animatorSet.addListener(new AnimatorListener() {
            // A cancel jumps straight to the end state: full alpha and the target background
            // colour, set directly rather than through FollowActions.
            @Override
            public void onAnimationCancel(Animator animator) {
                setAlpha(1.0f);
                setBackgroundColor(resolveBgColor(config.bgColor));
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                AnimatorCallbacks.onAnimationEnd(this, animator);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                AnimatorCallbacks.onAnimationRepeat(this, animator);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                AnimatorCallbacks.onAnimationStart(this, animator);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // drawAnim：0 透明度渐变，1 缩放
        if (toBitmap != null) {
            paint.setXfermode(null);
            matrix.reset();
            // Outgoing icon: with fraction 0.25 in mode 0 its alpha is (int) (255 * 0.75) = 191
            // and the incoming icon's is 63; in mode 1 it is scaled to 0.75.
            if (drawAnim == 0) {
                paint.setAlpha((int) (255 * (1 - fraction)));
            } else if (drawAnim == 1) {
                // The pivot is the bitmap's own center (integer division), and the translate
                // afterwards moves the scaled bitmap inside the padding, so scaling happens around
                // the bitmap rather than the view.
                matrix.postScale(1 - fraction, 1 - fraction, toBitmap.getWidth() / 2, toBitmap.getHeight() / 2);
            }
            matrix.postTranslate(getPaddingLeft(), getPaddingTop());
            canvas.drawBitmap(toBitmap, matrix, paint);

            if (fromBitmap != null) {
                // The incoming icon is composited over the outgoing one with SRC_OVER; the paint
                // alpha from the first draw is overwritten in mode 0 and left as is in mode 1.
                paint.setXfermode(xfermode);
                matrix.reset();
                if (drawAnim == 0) {
                    paint.setAlpha((int) (255 * fraction));
                } else if (drawAnim == 1) {
                    matrix.postScale(fraction, fraction, fromBitmap.getWidth() / 2, fromBitmap.getHeight() / 2);
                }
                matrix.postTranslate(getPaddingLeft(), getPaddingTop());
                canvas.drawBitmap(fromBitmap, matrix, paint);
            }
        }
    }

    public void setConvertResource(ConvertConfig config) {
        // No previous config: draw mode shows the icon at once, image mode sets the drawable and
        // optional background without animating.
        convert(config, null);
    }

    /**
     * Describes one icon: resId is decoded as a bitmap and tintColor recolours it; the factories
     * set only those two, so bgColor and tintResId stay 0 unless assigned elsewhere in the
     * package.
     */
    public static class ConvertConfig {

        int resId;
        int tintResId;
        int bgColor;
        int tintColor;

        private Bitmap loadBitmap(Resources res) {
            // The decoded bitmap is redrawn into a new one of the same size; if BitmapConfigs
            // returns null, the decoded bitmap is used untinted.
            Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
            Bitmap result = BitmapConfigs.createBitmap(bitmap.getWidth(), bitmap.getHeight());
            if (result == null) {
                return bitmap;
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // SRC_ATOP with the tint as source keeps each pixel's alpha and replaces its colour
            // with tintColor; with tintColor 0, as from ofResource, the source alpha is 0 and
            // every pixel stays as decoded.
            paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP));
            canvas.drawBitmap(bitmap, 0, 0, paint);
            return result;
        }

        public static ConvertConfig ofResource(int resId) {
            return new ConvertConfig(resId);
        }

        public static ConvertConfig ofResourceWithTint(int resId, int color) {
            ConvertConfig config = new ConvertConfig(resId);
            config.tintColor = color;
            return config;
        }

        private ConvertConfig() {

        }

        private ConvertConfig(int resId) {
            this.resId = resId;
        }
    }

}
