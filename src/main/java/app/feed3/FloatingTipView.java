/*
 * Shows a message as a tip that bounces down into the top of a FrameLayout and then fades out.
 * show() creates and attaches the TextView once, then posts animateIn. ShowListener makes the tip
 * visible as the drop starts, and HideListener hides it and restores its alpha when the fade ends.
 */
package app.feed3;

import android.animation.ObjectAnimator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.shape.ShapeBackgrounds;
import app.theme.ResourcesKt;
import app.util.StringResUtils;

import com.weltatix.jike.R;

public class FloatingTipView {
    private final FrameLayout container;
    TextView textView;
    /**
     * The pending fade-out, kept so that a new show() can cancel it before starting over.
     */
    private ObjectAnimator animator;

    public FloatingTipView(FrameLayout container) {
        this.container = container;
    }

    /**
     * Elastic easing. At x = 0 the sine term is sin(-π/2) = -1, which gives 0. At x = 1 the
     * decayed term is about 0.0005, which gives about 1, with overshoots in between.
     */
    private static float bounceEase(float x) {
        return (float) (Math.pow(2, -10 * x) * Math.sin((x - 0.15f) * 2 * Math.PI / 0.6f) + 1);
    }

    private void animateIn() {
        // Starting at minus the view's bottom places the tip just above the container's top edge,
        // so it slides in from out of view.
        ObjectAnimator animator = ObjectAnimator.ofFloat(textView, "translationY", -textView.getBottom(), 0);
        animator.addListener(new ShowListener(this));
        animator.setInterpolator((Interpolator) FloatingTipView::bounceEase);
        animator.setDuration(1000);
        animator.start();

        this.animator = ObjectAnimator.ofFloat(textView, "alpha", 1, 0);
        this.animator.setStartDelay(1800);
        this.animator.addListener(new HideListener(this));
        this.animator.start();
    }

    public void show(String message) {
        if (textView == null) {
            textView = new AppCompatTextView(container.getContext());
            int padding = StringResUtils.getColorById(R.dimen.ruler_size_spacing_mini);
            int verticalPadding = StringResUtils.getColorById(R.dimen.ruler_size_spacing_small);
            textView.setPadding(padding, verticalPadding, padding, verticalPadding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringResUtils.getColorById(R.dimen.ruler_size_text_2));
            textView.setTextColor(ResourcesKt.getColor(textView.getContext(), R.color.jike_text_1_white));
            // INVISIBLE rather than GONE, so the view is laid out and getBottom() is known when
            // animateIn runs.
            textView.setVisibility(View.INVISIBLE);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            p.topMargin = StringResUtils.getColorById(R.dimen.ruler_size_spacing_tiny_for_margin);
            p.gravity = Gravity.CENTER_HORIZONTAL;
            textView.setLayoutParams(p);
            ShapeBackgrounds.fillBuilderWithColor(R.color.jike_theme)
                    .withShadowRadius(100)
                    .applyTo(textView);
            container.addView(textView);
        }
        if (animator != null) {
            animator.cancel();
        }
        textView.setText(message);
        textView.post(this::animateIn);
    }
}
