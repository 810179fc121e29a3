/*
 * Listener tied to one HashTagDetailActivity: confirming refreshes the page of the activity given
 * at construction, and cancelling is passed to ListenerHelper with this listener.
 */
package com.weltatix.jike.bu.hashtag;

import listener.HashTagListener;
import listener.ListenerHelper;

/**
 * 与 HashTagDetailActivity 关联的事件监听
 */

public final class HashTagDetailListener implements HashTagListener {

    public final HashTagDetailActivity activity;

    public HashTagDetailListener(HashTagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        HashTagDetailActivity.refreshPage(activity);
    }

    @Override
    public void onCancel() {
        ListenerHelper.onCancel(this);
    }
}
