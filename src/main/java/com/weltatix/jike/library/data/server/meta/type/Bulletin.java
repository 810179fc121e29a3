/*
 * Models a feed notice card with a picture, title, text and one button. It hooks into the feed's
 * stable-id, parcel and read-tracking helpers by passing itself to each of them. The button's
 * action string decides whether a tap only closes the card.
 */
package com.weltatix.jike.library.data.server.meta.type;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.Picture;

import java.util.Map;

import app.feed2.ReadInfoUtils;
import app.feed2.ReadItem;
import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class Bulletin extends TypeNeo implements ReadItem {
    public String id;
    public Picture picture;
    public String title;
    public String content;
    /**
     * Starts as an empty Button rather than null, so a newly constructed Bulletin has a button
     * whose fields can be read without a null check.
     */
    public Button button = new Button();

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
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

    @Override
    public Map getReadExtraParams() {
        return ReadInfoUtils.emptyExtraParams(this);
    }

    @Keep
    public static class Button {
        static final String ACTION_DISMISS = "DISMISS";
        static final String ACTION_LINK = "LINK";

        public String action;
        public String text;
        public String url;

        public boolean dismissOnClick() {
            // Compares ignoring case, so "dismiss" or "Dismiss" also count; a null action gives
            // false.
            return ACTION_DISMISS.equalsIgnoreCase(action);
        }
    }
}
