/*
 * Holds two optional activity entries, and filterValid clears each one that reports itself
 * invalid.
 */
package com.weltatix.jike.data.server.meta.configs;

import com.weltatix.jike.library.data.server.meta.configs.ActivityItem;

import androidx.annotation.Keep;

@Keep
public final class Activities {

    public ActivityItem billboard;

    public ActivityItem partner;

    /**
     * Changes the fields in place and returns this so calls can be chained; a field that is
     * already null stays null.
     */
    public Activities filterValid() {
        if (billboard != null && !billboard.isValid()) {
            billboard = null;
        }
        if (partner != null && !partner.isValid()) {
            partner = null;
        }
        return this;
    }
}
