/*
 * Models an experiment with a name and a list of groups. Each group is a trackable item holding
 * its experiment and group names. The selected and showTitle flags are transient, so JSON parsing
 * skips them. Both levels get their Parcel description and stable id from shared helpers.
 */
package com.weltatix.jike.library.data.server.meta;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;

import java.util.List;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class RecommendTestExperiment extends TrackableItem {
    public String experimentName;
    public List<RecommendTest> groups;

    @Keep
    public static class RecommendTest extends TrackableItem {
        public String experimentName;
        public String groupName;
        public transient boolean selected;
        public transient boolean showTitle;

        @Override
        public int describeContents() {
            return ParcelableHelper.describe(this);
        }

        @Override
        public String stableId() {
            return StableIdUtils.extractStableId(this);
        }
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describe(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
