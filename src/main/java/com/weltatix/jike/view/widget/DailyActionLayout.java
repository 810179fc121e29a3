/*
 * Builds a button from an inflated layout whose label slides to the left edge while a progress bar
 * and a percent text fill in. Construction inflates the layout, binds its four views and applies
 * styled attributes. playProgressAnimation or setProgressImmediately then show the progress state
 * and make the view unclickable, and reset puts the label, bar and text back. While the view is
 * still clickable, pressing it dims the whole view.
 */
package com.weltatix.jike.view.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DaFrameLayout;
import com.weltatix.jike.widget.view.FollowActions;

import java.util.Locale;

/**
 * 带进度条和百分比的操作按钮
 */

public class DailyActionLayout extends DaFrameLayout {

	@BindView(R.id.lay_bg)
	RelativeLayout layBg;
	@BindView(R.id.tv_action)
	TextView tvAction;
	@BindView(R.id.pb_percent)
	ProgressBar pbPercent;
	@BindView(R.id.tv_percent)
	TextView tvPercent;

	public DailyActionLayout(Context context) {
		super(context);
		init(context, null);
	}

	public DailyActionLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public DailyActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Ending rather than cancelling jumps the label and bar to their final values, so a view
		// detached mid-animation is left finished.
		if (animatorSet != null) {
			animatorSet.end();
		}
	}

	private void init(Context context, AttributeSet attrs) {
		inflate(context, R.layout.layout_daily_action, this);
		// The layout editor preview takes the findViewById path; everywhere else ButterKnife fills
		// the same four fields through DailyActionLayout_ViewBinding.
		if (isInEditMode()) {
			layBg = findViewById(R.id.lay_bg);
			tvAction = findViewById(R.id.tv_action);
			pbPercent = findViewById(R.id.pb_percent);
			tvPercent = findViewById(R.id.tv_percent);
		} else {
			ButterKnife.bind(this);
		}

		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DailyActionLayout);
		for (int i = 0; i < array.getIndexCount(); i++) {
			int idx = array.getIndex(i);
			// Indexes are attribute positions in the DailyActionLayout styleable: 0 sets a left
			// drawable on the label, 1 its text, 2 the text colours and background, and 3 the
			// progress drawable; anything else is ignored.
			switch (idx) {
				case 0:
					Drawable drawable = array.getDrawable(idx);
					if (drawable != null) {
						drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
					}
					tvAction.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
					break;
				case 1:
					tvAction.setText(array.getString(idx));
					break;
				case 2:
					int color = array.getColor(idx, 0);
					tvAction.setTextColor(color);
					tvPercent.setTextColor(color);
					// The same attribute is read a second time as a resource id. A colour given by
					// reference yields a nonzero id that is handed to FollowActions for layBg,
					// while a literal colour gives 0 and skips that step.
					int res = array.getResourceId(idx, 0);
					if (res > 0) {
						FollowActions.ofColorRes(res).into(layBg);
					}
					break;
				case 3:
					pbPercent.setProgressDrawable(array.getDrawable(idx));
					break;
				default:
					break;
			}
		}
		array.recycle();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When the view is not clickable, every event is consumed here without reaching super, so
		// there is no dimming and no click.
		if (!isClickable()) {
			return true;
		}

		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// The 0.01 tolerance compares floats: a press dims only from full opacity, and
				// release or cancel restores 1 from any other alpha.
				if (Math.abs(getAlpha() - 1f) < 0.01f) {
					setAlpha(0.5f);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (Math.abs(getAlpha() - 1f) > 0.01f) {
					setAlpha(1f);
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(event);
	}

	private AnimatorSet animatorSet;

	public void playProgressAnimation(int progress) {
		setClickable(false);
		animatorSet = new AnimatorSet();
		animatorSet.setDuration(400);
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		// The label moves left by its offset inside layBg minus layBg's left padding, which lands
		// it on the padding edge; e.g. left 120 px and padding 16 px animate translationX from 0
		// to -104.
		ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(tvAction, "translationX", 0, -(tvAction.getLeft() - layBg.getPaddingLeft()));
		ValueAnimator progressAnimator = ValueAnimator.ofInt(progress);
		progressAnimator.addUpdateListener(animation -> {
			int percent = (int) animation.getAnimatedValue();
			pbPercent.setProgress(percent);
			// Locale.US keeps ASCII digits; 42 shows as "42%", because the doubled percent sign
			// prints a literal one.
			tvPercent.setText(String.format(Locale.US, "%d%%", percent));
		});
		animatorSet.playTogether(translationAnimator, progressAnimator);
		animatorSet.start();
	}

	public void setProgressImmediately(int progress) {
		setClickable(false);
		tvAction.setTranslationX(-(tvAction.getLeft() - layBg.getPaddingLeft()));
		pbPercent.setProgress(progress);
		tvPercent.setText(String.format(Locale.US, "%d%%", progress));
	}

	public void reset() {
		// Clickability that the progress methods switched off is not switched back here.
		tvAction.setTranslationX(0);
		pbPercent.setProgress(0);
		tvPercent.setText("");
	}
}
