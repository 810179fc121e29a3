/*
 * Adds a text body to a follow-style update and makes it collapsible: collapsibleContent wraps
 * content in a new builder on each call. The expand state and floating-button flag are kept on
 * this object.
 */
package com.weltatix.jike.library.data.server.meta.type.personalupdate;

import android.text.SpannableStringBuilder;

import androidx.annotation.Keep;

import app.feed2.Collapsible;
import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class RespectPersonalUpdate extends UserFollowPersonalUpdate implements Collapsible {

    public String content;

    /**
     * Both fields are transient and live only in memory; state starts at 0 and showFloatingButton
     * at false.
     */
    private transient int state = 0;
    private transient boolean showFloatingButton = false;

    @Override
    public SpannableStringBuilder collapsibleContent() {
        return new SpannableStringBuilder(content);
    }

    @Override
    public boolean isShowFloatingButton() {
        return showFloatingButton;
    }

    @Override
    public void setShowFloatingButton(boolean showFloatingButton) {
        this.showFloatingButton = showFloatingButton;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int state() {
        return state;
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
