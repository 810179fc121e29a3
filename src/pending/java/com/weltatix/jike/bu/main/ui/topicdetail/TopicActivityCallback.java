/*
 * Adapts a TopicActivity to HashTagListener: onReset calls the activity's static slider-reset
 * method with the stored activity, while onCancel goes to ListenerHelper.
 */
package com.weltatix.jike.bu.main.ui.topicdetail;

import listener.HashTagListener;
import listener.ListenerHelper;

public final class TopicActivityCallback implements HashTagListener {

    public final TopicActivity activity;

    public TopicActivityCallback(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ListenerHelper.onCancel(this);
    }

    @Override
    public final void onReset() {
        TopicActivity.onSliderResetStatic(this.activity);
    }
}
