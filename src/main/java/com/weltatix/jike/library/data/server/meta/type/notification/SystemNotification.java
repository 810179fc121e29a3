/*
 * Holds one system notice with title, content, picture, link URL and dismiss flags, plus an
 * optional Button pairing a label with its own URL. It extends TrackableItem rather than TypeNeo.
 */
package com.weltatix.jike.library.data.server.meta.type.notification;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;

import app.feed2.StableIdUtils;

import app.util.Timestamp;

import app.paging.ParcelableHelper;

@Keep
public class SystemNotification extends TrackableItem {

    public String id;
    public String category;
    /**
     * Starts unset rather than null, so a newly constructed notice never holds a null time.
     */
    public Timestamp createdAt = Timestamp.unset();
    public String title;
    public String content;
    public String picUrl;
    public String url;
    public boolean dismissible;
    public boolean isDismissed;
    public Button button;

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

    @Keep
    public static class Button {

        public String text;
        public String url;
    }
}
