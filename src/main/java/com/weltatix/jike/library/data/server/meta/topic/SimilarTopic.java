/*
 * A Topic variant used as a similar-topic entry. Its subtitle is the inherited content text, and
 * its read id and type are derived for this subclass through ReadInfoUtils.
 */
package com.weltatix.jike.library.data.server.meta.topic;

import androidx.annotation.Keep;

import app.feed2.ReadInfoUtils;

import app.paging.ParcelableHelper;

@Keep
public class SimilarTopic extends Topic {
    /**
     * Returns content unchanged, which may be null.
     */
    public String subtitle() {
        return this.content;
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
