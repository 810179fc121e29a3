/*
 * A topic shown as a recommendation, which carries the reason it was recommended and answers the
 * read-tracking id and type queries.
 */
package com.weltatix.jike.data.server.meta.recommend.item;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import app.feed2.ReadInfoUtils;
import com.weltatix.jike.data.base.identity.Readable;
import com.weltatix.jike.library.data.server.meta.topic.Topic;

@Keep
public class RecommendTopic extends Topic implements Readable {
    public String recommendReason;

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    @Override
    public String getReadId() {
        return ReadInfoUtils.extractReadId(this);
    }

    @Override
    public String getReadType() {
        return ReadInfoUtils.extractReadType(this);
    }

    @Override
    public String subtitle() {
        // The subtitle shown for this topic is the recommendation reason, in place of Topic's own
        // subtitle.
        return recommendReason;
    }
}
