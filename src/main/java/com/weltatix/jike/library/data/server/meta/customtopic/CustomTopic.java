/*
 * Extends a topic with a server operating status and a client-only pin flag that changes its extra
 * id.
 */
package com.weltatix.jike.library.data.server.meta.customtopic;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.topic.Topic;

import app.feed2.ReadInfoUtils;

import app.paging.ParcelableHelper;

@Keep
public class CustomTopic extends Topic {

    /**
     * Transient, so it is false after JSON parsing until set by the client.
     */
    public transient boolean pin;

    /** How the server runs the topic: ONLINE, OFFLINE, or still on trial. */
    public String operateStatus;

    @Override
    protected String extraId() {
        // A pinned topic uses "custom" as its extra id, unlike the same topic unpinned.
        return pin ? "custom" : super.extraId();
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String getReadId() {
        return ReadInfoUtils.extractReadId(this);
    }

    @Override
    public String getReadType() {
        return ReadInfoUtils.extractReadType(this);
    }
}
