/*
 * A feed item pairing a user with that user's posts. It forwards page-tracking values to every
 * nested object, so the user and each post carry the same page name and reference as the
 * contributor itself.
 */
package com.weltatix.jike.library.data.server.meta.topic;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.type.TypeNeo;
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage;
import com.weltatix.jike.library.data.server.meta.user.User;

import java.util.ArrayList;
import java.util.List;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class Contributor extends TypeNeo {
    public User user;
    public List<UgcMessage> posts = new ArrayList<>();

    /**
     * Applies the value to this item through super, then to user and each post. user must be
     * non-null here, or the call throws before any post is updated.
     */
    @Override
    public void setPageNameValue(int value, int entry) {
        super.setPageNameValue(value, entry);
        user.setPageNameValue(value, entry);
        for (UgcMessage message : posts) {
            message.setPageNameValue(value, entry);
        }
    }

    /**
     * Same fan-out as setPageNameValue, for a key/value page reference; an empty posts list
     * updates only this item and the user.
     */
    @Override
    public void setPageRefValue(String key, String value) {
        super.setPageRefValue(key, value);
        user.setPageRefValue(key, value);
        for (UgcMessage message : posts) {
            message.setPageRefValue(key, value);
        }
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    /**
     * Delegates to StableIdUtils, which derives the id from this object.
     */
    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
