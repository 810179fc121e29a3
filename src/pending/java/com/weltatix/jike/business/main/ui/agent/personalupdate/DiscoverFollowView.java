/*
 * Text view acting as a follow button that shows follow state through its text and color.
 * setFollowState applies the first text at once and fades out, swaps and fades in for later
 * changes, keeping the current fade in colorAnimator. Clicks are filtered against that animator,
 * and any fade still held is stopped when the view detaches.
 */
package com.weltatix.jike.business.main.ui.agent.personalupdate;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.RxViews;
import com.weltatix.jike.lib.util.anim.SimpleAnimatorListener;
import com.weltatix.jike.ui.presenter.FollowPresenter;
import com.weltatix.jike.view.widget.TextAnimationHelper;
import com.weltatix.jike.widget.anim.AnimatorHelper;
import com.weltatix.jike.widget.feedback.ButtonStyler;
import com.weltatix.jike.widget.feedback.ConvertViewOptions;
import com.weltatix.jike.widget.view.base.SaTextView;

import io.reactivex.Observable;

public class DiscoverFollowView extends SaTextView implements FollowPresenter.FollowStateListener {

    /**
     * Index 0 is the color when not following, and index 1 the color when following.
     */
    private int[] stateColors = {R.color.moderate_blue_37, R.color.gray_bf};

    /**
     * Holds the latest fade: the fade-out, then the fade-in that replaces it when the fade-out
     * ends.
     */
    ObjectAnimator colorAnimator;

    public DiscoverFollowView(Context context) {
        this(context, null, 0);
    }

    public DiscoverFollowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFeedback();
    }

    private void initFeedback() {
        ButtonStyler.apply(this, new ConvertViewOptions());
    }

    @Override
    public void setFollowState(String text, Boolean following) {
        // Text equal to the current text is a no-op, so no fade runs. Null text always falls
        // through to the update paths.
        if (text != null && text.equals(getText().toString())) return;
        // With no current text, the update applies immediately and without animation.
        if (TextUtils.isEmpty(getText())) {
            // 如果之前页面上没有文案
            if (following != null) {
                setTextColor(ContextCompat.c(getContext(), following ? stateColors[1] : stateColors[0]));
            }
            setText(text);
        } else {
            colorAnimator = TextAnimationHelper.fadeOut(this, 150);
            colorAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The color and text change while the view is faded out, and then it fades
                    // back in.
                    if (following != null) {
                        setTextColor(ContextCompat.c(getContext(), following ? stateColors[1] : stateColors[0]));
                    }
                    DiscoverFollowView.this.setText(text);

                    colorAnimator = TextAnimationHelper.fadeIn(DiscoverFollowView.this, 150);
                }
            });
        }
    }

    @Override
    public Observable<Object> getClickObservable() {
        // The predicate is true only when no fade exists or the held fade is not running.
        return RxViews.clicks(this).a(o -> colorAnimator == null || !colorAnimator.isRunning());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stopping the held fade here keeps it from running on a view that has left the window.
        if (colorAnimator != null) {
            AnimatorHelper.stop(colorAnimator, true);
        }
    }
}
