/*
 * Text-only follow control driven by a FollowPresenter. It shows the follow state as text and
 * color, crossfades between states, and ignores clicks while a fade runs.
 */
package com.weltatix.jike.view.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DaTextView;
import com.weltatix.jike.core.anim.SimpleAnimatorListener;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.RxUtil;
import com.weltatix.jike.ui.presenter.FollowPresenter;
import com.weltatix.jike.widget.anim.AnimatorHelper;
import com.weltatix.jike.widget.touch.TouchEffect;
import com.weltatix.jike.widget.touch.TouchEffectHelper;

import io.reactivex.Observable;

public class PopularPersonalUpdateFollowView extends DaTextView implements FollowPresenter.FollowView {
	/**
	 * Index 0 is used when not following and index 1 when following.
	 */
	private int[] colorResIds = {R.color.jike_dark_blue, R.color.jike_text_light_gray};
	private ObjectAnimator animator;

	public PopularPersonalUpdateFollowView(Context context) {
		this(context, null);
	}

	public PopularPersonalUpdateFollowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PopularPersonalUpdateFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		TouchEffectHelper.apply(this, new TouchEffect());
	}

	@Override
	public void updateState(String text, Boolean following) {
		// Only a null text or a changed text updates the view. The same text does nothing, even if
		// following changed.
		if (text == null || !text.equals(getText().toString())) {
			// The first text appears at once, with no fade.
			if (TextUtils.isEmpty(getText())) {
				if (following != null) {
					setTextColor(ResourceUtils.getColor(following ? colorResIds[1] : colorResIds[0]));
				}
				setText(text);
				return;
			}
			// Fades out over 150 ms, then swaps color and text and fades back in. The fade-in is
			// stored in animator, so clicks stay ignored during it too.
			animator = ViewVisibility.fadeOut(this, 150);
			animator.addListener(new SimpleAnimatorListener() {
				@Override
				public void onAnimationEnd(Animator animator) {
					// A null following leaves the current color.
					if (following != null) {
						setTextColor(ResourceUtils.getColor(following ? colorResIds[1] : colorResIds[0]));
					}
					setText(text);
					PopularPersonalUpdateFollowView.this.animator = ViewVisibility.fadeIn(PopularPersonalUpdateFollowView.this, 150);
				}
			});
		}
	}

	@Override
	public Observable<Object> clicks() {
		// The predicate lets a click through only when no animator exists or the animator is not
		// running.
		return RxUtil.clicks(this).a(o -> animator == null || !animator.isRunning());
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (animator != null) {
			// Stops any running fade when the view leaves the window.
			AnimatorHelper.stop(animator, true);
		}
	}
}
