/*
 * Switch that changes a topic's subscription status on the server as the user toggles it, and
 * flips itself back if the request fails. setTopic or setTopicObject supplies the topic and
 * enables the switch. setChecked attaches the change listener and setCheckedWithoutListener
 * detaches it, so only changes made while the listener is attached send requests. The optional
 * RequestStateListener hears true when a request starts and false when it errors or completes. A
 * successful change is written into the topic and posted on the event bus.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import app.api.TopicApi;
import app.user2.TopicWithSender;
import com.weltatix.jike.helper.ActionHelper;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.model.bean.TopicObject;

public class PushSwitcher extends SwitchCompat {
	private Topic topic;
	private RequestStateListener requestStateListener;

	CompoundButton.OnCheckedChangeListener checkedListener = new OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (topic != null) {
				// Turning on sends status 2 and turning off sends 1. With no topic set, a toggle
				// sends nothing.
				int status = isChecked ? 2 : 1;
				// Captured so that completion updates the topic the request was made for, even if
				// setTopic replaces the field meanwhile.
				final Topic requestTopic = topic;
				if (requestStateListener != null) {
					requestStateListener.onRequestStateChanged(true);
				}
				TopicApi.changeSubscriptionStatus(buttonView.getContext(), topic, status, null)
						.subscribe(response -> {
						}, e -> {
							// Reverts the switch with the listener detached, so the revert sends
							// no second request. The topic keeps its old status.
							setCheckedWithoutListener(!isChecked);
							if (requestStateListener != null) {
								requestStateListener.onRequestStateChanged(false);
							}
						}, () -> {
							requestTopic.subscribedStatusRawValue = status;
							EventBusHelper.post(new TopicWithSender(requestTopic));
							if (requestStateListener != null) {
								requestStateListener.onRequestStateChanged(false);
							}
						});

				// Only turning on checks the push settings, and the check runs right after the
				// request starts, not after it finishes.
				if (isChecked) {
					ActionHelper.checkPushSetting(buttonView.getContext());
				}
			}
		}
	};

	public void setTopic(Topic topic) {
		this.topic = topic;
		this.setEnabled(true);
	}

	/**
	 * An older screen's topic: the switch sends its changes for the topic with that id.
	 */
	public void setTopicObject(TopicObject topicObject) {
		// On success the switch writes the new status into this copy, not into topicObject.
		Topic topic = new Topic();
		topic.id = topicObject.getId();
		topic.content = topicObject.getContent();
		topic.subscribedStatusRawValue = topicObject.getSubscribedStatusRawValue();
		setTopic(topic);
	}

	public PushSwitcher(Context context) {
		super(context);
	}

	public PushSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PushSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 设置请求状态改变监听
	 */
	public void setOnRequestStateListener(RequestStateListener listener) {
		this.requestStateListener = listener;
	}

	@Override
	public void setChecked(boolean checked) {
		// Re-attaches the listener on every call, so a state change made here sends a request just
		// like a user toggle.
		setOnCheckedChangeListener(checkedListener);
		super.setChecked(checked);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		requestLayout();
	}

	public void setCheckedWithoutListener(boolean checked) {
		setOnCheckedChangeListener(null);
		super.setChecked(checked);
	}

	public interface RequestStateListener {
		void onRequestStateChanged(boolean requesting);
	}
}
