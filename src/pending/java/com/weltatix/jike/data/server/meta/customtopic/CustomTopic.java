/*
 * Topic subclass whose extra id becomes "custom" while pinned and otherwise falls back to the
 * parent's; read id, read type and describeContents are delegated to helpers.
 */
package com.weltatix.jike.data.server.meta.customtopic;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import app.feed2.ReadInfoUtils;
import com.weltatix.jike.library.data.server.meta.topic.Topic;

@Keep
public class CustomTopic extends Topic {


    /**
     * Transient, so Java serialization leaves it out, and it starts false.
     */
    public transient boolean pin;

    @Override
    protected String extraId() {
        return pin ? "custom" : super.extraId();
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describe(this);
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
