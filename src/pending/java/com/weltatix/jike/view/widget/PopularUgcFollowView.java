/*
 * A follow button text view that a follow presenter drives through updateFollowState. An empty
 * view takes the new text and colour at once. Otherwise the current text fades out over 150 ms,
 * the text and colour are swapped when the fade ends, and it fades back in. The animator field
 * always holds the latest fade, so the idle check and the detach cleanup act on whichever fade is
 * current. The colour comes from textColors, indexed by the followed flag.
 */
package com.weltatix.jike.view.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.anim.AnimatorCallbacksKt;
import com.weltatix.jike.core.anim.SimpleAnimatorListener;
import com.weltatix.jike.ui.presenter.FollowButtonPresenter;
import com.weltatix.jike.ui.presenter.PresenterUtilsKt;
import com.weltatix.jike.widget.effect.ClickCallback;
import com.weltatix.jike.widget.effect.ViewAnimations;
import com.weltatix.jike.widget.animator.AnimatorUtils;

import g.d.a.c.a;

import i.b.u;

import io.belvinor.android.sdk.ktx.resource.ResourceExtensionsKt;

import kotlin.q;

public class PopularUgcFollowView extends AppCompatTextView implements FollowButtonPresenter.FollowPresenter {

    private ObjectAnimator animator;

    public PopularUgcFollowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopularUgcFollowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        // Attaches the click animation effect from ViewAnimations.
        ViewAnimations.apply(this, new ClickCallback());
    }

    @Override
    public String getPageName() {
        return PresenterUtilsKt.getPageName(this);
    }

    @Override
    public String getPageId() {
        return PresenterUtilsKt.getPageId(this);
    }

    @Override
    public u<q> awaitAnimationIdle() {
        // The predicate holds when no fade has been created or the current one is not running.
        return a.b(this).P(o -> animator == null || !animator.isRunning());
    }

    @Override
    public void updateFollowState(final String text, final Boolean followed) {
        // Identical text skips everything, including the colour; null text always goes on.
        if (text != null && text.equals(getText().toString())) {
            return;
        }

        // The first text is set directly, since there is nothing to fade out.
        if (TextUtils.isEmpty(getText())) {
            if (followed != null) {
                // A null followed keeps the current colour and only changes the text.
                setTextColor(ResourceExtensionsKt.getColor(getContext(), followed ? textColors[1] : textColors[0]));
            }
            setText(text);
        } else {
            animator = FadeAnimators.fadeOut(this, 150);
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (followed != null) {
                        setTextColor(ResourceExtensionsKt.getColor(getContext(), followed ? textColors[1] : textColors[0]));
                    }
                    setText(text);
                    // Replacing the field with the fade-in lets the idle check and detach cleanup
                    // follow it.
                    animator = FadeAnimators.fadeIn(PopularUgcFollowView.this, 150);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    AnimatorCallbacksKt.onAnimationCancel(this, animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    AnimatorCallbacksKt.onAnimationRepeat(this, animation);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    AnimatorCallbacksKt.onAnimationStart(this, animation);
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Cancels whichever fade is stored, so a detached view is not left animating.
            AnimatorUtils.cancel(animator, true);
        }
    }

    /**
     * Index 0 is the normal colour and index 1 the followed colour; field initializers run before
     * the constructor body, so the array exists before init() or any update.
     */
    private int[] textColors = new int[]{
            R.color.ugc_follow_text_color_normal,
            R.color.ugc_follow_text_color_followed,
    };
}
