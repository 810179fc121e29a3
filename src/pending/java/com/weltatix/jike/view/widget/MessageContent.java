/*
 * Shows a message's text with a toggle that switches between a 7-line cut and the full text. The
 * choice is cached on the bound bean's collapseState: -1 means not yet measured, 0 means no
 * toggle, 1 means cut to 7 lines, and 2 means full. On first bind, checkCollapsible shows the full
 * text and counts the lines after the next layout; 15 or more lines makes the message collapsible.
 * A posted collapseIfUnchecked then applies the 7-line cut. Later binds restore the cached state
 * directly.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.Attrs;
import com.weltatix.jike.R;
import com.weltatix.jike.analytics.tracker.ClickTracker;
import com.weltatix.jike.analytics.tracker.EventTracker;
import com.weltatix.jike.core.rx.DefaultSubscriber;
import com.weltatix.jike.data.message.MessageBean;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.util.CountFormatter;
import com.weltatix.jike.widget.view.base.BaseMessageView;

import rx.functions.Action0;
import rx.functions.Action1;

public class MessageContent extends BaseMessageView {

	/**
	 * True means the text is cut to 7 lines and the toggle shows R.string.expand; false means all
	 * lines show. It matches collapseState 1 and 2.
	 */
	boolean expanded;
	/**
	 * Once set, bind only measures and reports the result; the toggle stays hidden and the text
	 * stays at full length.
	 */
	private boolean expandDisabled;
	/**
	 * Called only when the toggle switches back to the 7-line cut.
	 */
	Action0 collapsedListener;
	@BindView TextView mTvContent;
	@BindView TextView mTvExpandOrCollapse;
	/**
	 * The currently bound bean; collapseIfUnchecked compares against it to detect that the view
	 * was rebound.
	 */
	MessageBean message;

	public MessageContent(Context context) {
		this(context, null);
	}

	public MessageContent(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MessageContent(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		// Inflated before the edit-mode check, so the preview still shows the layout.
		inflate(context, R.layout.message_content, this);
		if (isInEditMode()) {
			return;
		}
		ButterKnife.bind(this);

		TypedArray array = context.obtainStyledAttributes(attrs, Attrs.Styleables.MessageContent);
		// Only attributes actually set are visited. Index 0 sets the text size in pixels,
		// defaulting to 16dp. Index 1 sets the text color, defaulting to R.color.message_content.
		for (int i = 0; i < array.getIndexCount(); i++) {
			int index = array.getIndex(i);
			switch (index) {
				case 0: {
					int textSize = (int) array.getDimension(index, DensityUtil.dpToPx(16.0F));
					mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
					break;
				}
				case 1: {
					int contentColor = array.getColor(index, ContextCompat.getColor(context, R.color.message_content));
					mTvContent.setTextColor(contentColor);
					break;
				}
			}
		}
		array.recycle();

		// Each click on the toggle calls toggleExpand; subscribing a DefaultSubscriber keeps the
		// click stream active.
		com.binding.rx.view.ViewClicks.clicks(mTvExpandOrCollapse)
                .b(v -> toggleExpand())
                .b(new DefaultSubscriber());
	}

	private void toggleExpand() {
		// For example, from the 7-line cut (state 1) a click shows the full text, stores state 2,
		// sets the label to collapse and tracks the full-text event; the reverse click also calls
		// collapsedListener.
		expanded = !expanded;
		if (!expanded) {
			ClickTracker.trackEvent("message_full_text", new Object[]{"extra_id", message.id});
		}
		mTvContent.setMaxLines(expanded ? 7 : Integer.MAX_VALUE);
		message.collapseState = expanded ? 1 : 2;
		mTvExpandOrCollapse.setText(getResources().getString(expanded ? R.string.expand : R.string.collapse));
		EventTracker.trackToggle("FEED_MESSAGE_FULL_TEXT", !expanded, message.id);
		if (collapsedListener != null && expanded) {
			collapsedListener.call();
		}
	}

	public void disableExpand() {
		expandDisabled = true;
	}

	public void setOnCollapsedListener(Action0 listener) {
		this.collapsedListener = listener;
	}

	/**
	 * The callback gets whether the text is collapsible: right away when collapseState is cached,
	 * or after the next layout when the text must be measured.
	 */
	public void bind(View view, MessageBean bean, Action1<Boolean> callback) {
		message = bean;
		if (expandDisabled) {
			checkCollapsible(callback);
		} else if (-1 == bean.collapseState) {
			checkCollapsible(collapsible -> {
				callback.call(collapsible);
				if (collapsible) {
					// Posting lets the current layout finish first; collapseIfUnchecked then
					// checks that this bean is still the bound one.
					post(() -> collapseIfUnchecked(bean));
				}
			});
		} else {
			// State 0 hides the toggle, and states 1 and 2 restore the cut or the full text along
			// with the matching label.
			boolean collapsible = 0 != bean.collapseState;
			callback.call(collapsible);
			mTvExpandOrCollapse.setVisibility(collapsible ? VISIBLE : GONE);
			if (collapsible) {
				expanded = 1 == bean.collapseState;
				mTvContent.setMaxLines(expanded ? 7 : Integer.MAX_VALUE);
				mTvExpandOrCollapse.setText(getResources().getString(expanded ? R.string.expand : R.string.collapse));
			}
		}

		// The text is set after checkCollapsible registers its layout listener, so the measurement
		// counts this bean's text.
		mTvContent.setText(bean.getContent());
		mTvContent.setTag(R.id.link_root_view, view);
		CountFormatter.format(mTvContent);
	}

	// applies the collapsed state once the layout check found the content long enough
	private void collapseIfUnchecked(MessageBean bean) {
		// Skips the change if the view was rebound to another bean before the post ran, or if the
		// state was already set.
		if (bean.equals(message) && -1 == bean.collapseState) {
			bean.collapseState = 1;
			expanded = true;
			mTvExpandOrCollapse.setVisibility(VISIBLE);
			mTvExpandOrCollapse.setText(getResources().getString(R.string.expand));
			mTvContent.setMaxLines(7);
		}
	}

	/**
	 * Hides the toggle and lifts the line limit so the layout counts every line. The listener
	 * removes itself, so it measures only once. For example, 20 lines reports true, 14 reports
	 * false, and a null layout reports false.
	 */
	private void checkCollapsible(Action1<Boolean> callback) {
		mTvExpandOrCollapse.setVisibility(GONE);
		mTvContent.setMaxLines(Integer.MAX_VALUE);
		mTvContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				mTvContent.removeOnLayoutChangeListener(this);
				Layout layout = mTvContent.getLayout();
				boolean collapsible = layout != null && layout.getLineCount() >= 15;
				callback.call(collapsible);
			}
		});
	}

}
