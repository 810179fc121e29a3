/*
 * A FrameLayout holding two stacked TextViews that cross-fade when the text changes. The
 * constructor reads size, colour and initial text from styled attributes and applies the same size
 * and colours to both views. Each setText moves the text that was showing into the outgoing view
 * and puts the new string in the incoming one. A shared animator then fades the first out and the
 * second in.
 */
package com.weltatix.jike.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.ResourceUtils;
import app.uikit.AnimatorUtils;

public class TransitionTextLayout extends FrameLayout {

    private ValueAnimator animator;

    private TextView currentText;
    private TextView nextText;

    @ColorRes
    private int textColorRes;

    public TransitionTextLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransitionTextLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Attributes are read by styleable index: 2 is the pixel text size, 1 the colour resource and
     * 0 the initial text.
     */
    private void initViews(Context context, AttributeSet attrs) {
        currentText = new TextView(context);
        nextText = new TextView(context);
        addView(currentText);
        addView(nextText);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TransitionTextLayout);
        @Dimension final int textSize = typedArray.getDimensionPixelSize(
                2, ResourceUtils.getDimenPx(R.dimen.default_text_size));
        // A default of 0 makes applyTextColors skip colouring, leaving the TextView default
        // colours.
        textColorRes = typedArray.getResourceId(1, 0);
        String text = typedArray.getString(0);
        typedArray.recycle();

        applyTextColors();
        currentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        nextText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Lets pressed and selected states on this layout drive the colour state list of both
        // children.
        currentText.setDuplicateParentStateEnabled(true);
        nextText.setDuplicateParentStateEnabled(true);
        // The initial text goes into nextText, so the first setText call animates from it.
        if (!TextUtils.isEmpty(text)) {
            nextText.setText(text);
        }

        // The update listener only uses the animated fraction, so the animated values themselves
        // don't matter.
        animator = ValueAnimator.ofFloat(1f);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            // At fraction 0.25 the outgoing text has alpha 0.75 and the incoming text 0.25.
            currentText.setAlpha(1 - animation.getAnimatedFraction());
            nextText.setAlpha(animation.getAnimatedFraction());
        });
    }

    private void applyTextColors() {
        if (textColorRes > 0) {
            ColorStateList csl = getContext().getResources().getColorStateList(textColorRes);
            currentText.setTextColor(csl);
            nextText.setTextColor(csl);
        }
    }

    /**
     * When nothing is shown yet, both views get the new text with no animation; otherwise the
     * previous text moves to currentText and the new text fades in over it.
     */
    public void setText(@StringRes int resId) {
        boolean anim = true;
        if (TextUtils.isEmpty(nextText.getText())) {
            currentText.setText(resId);
            anim = false;
        } else {
            currentText.setText(nextText.getText());
        }
        nextText.setText(resId);

        if (anim) {
            // Cancels any fade in progress so the new one starts from fraction 0.
            AnimatorUtils.cancel(animator, false);
            animator.start();
        }
    }
}
