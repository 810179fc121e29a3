/*
 * Cross-fades between images using two stacked ImageViews. ivTwo receives each new drawable and
 * fades in from transparent over 400 ms, while ivOne holds the previous one underneath and is
 * hidden when the fade ends. The views are bound in onFinishInflate, so setDrawable works only
 * after inflation has finished.
 */
package com.weltatix.jike.view.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import app.lifecycle2.AnimatorCallbacks;
import app.lifecycle2.AnimatorListener;
import com.weltatix.jike.core.da.view.DaFrameLayout;

/**
 * renew ImageView with Fade in view
 */

public class FadeInImage extends DaFrameLayout {
	@BindView(R.id.iv_1)
	ImageView ivOne;
	@BindView(R.id.iv_2)
	ImageView ivTwo;

	private ObjectAnimator fadeAnimator;

	public void setDrawable(Drawable drawable) {
		// Stopping a running fade first keeps two animators from driving ivTwo's alpha at once.
		if (fadeAnimator != null) {
			fadeAnimator.cancel();
		}
		// If ivTwo has no image yet, ivOne keeps whatever it last held and is still made visible.
		if (ivTwo.getDrawable() != null) {
			Drawable curDrawable = ivTwo.getDrawable();
			ivOne.setImageDrawable(curDrawable);
		}

		ivOne.setVisibility(VISIBLE);
		ivTwo.setAlpha(0f);
		ivTwo.setImageDrawable(drawable);

		ObjectAnimator animator = ObjectAnimator.ofFloat(ivTwo, "alpha", 0f, 1f);
		fadeAnimator = animator;
		animator.addListener(new AnimatorListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Runs when the fade completes, and also after a cancel, because Android ends a
				// cancelled animator as well.
				ivOne.setVisibility(GONE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				AnimatorCallbacks.onAnimationCancel(this, animation);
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
		animator.setDuration(400);
		animator.start();
	}

	protected FadeInImage() {
		super(null);
	}

	/** As a layout makes it: its two images are the layout's children. */
	public FadeInImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.bind(this);
	}
}
