/*
 * A user search result extended with the matching contact's name and raw phone number. It also
 * carries flags for whether the person may be known and whether the entry was already shown, and
 * it gives a display name that falls back to the phone number.
 */
package com.weltatix.jike.data.server.meta.finduser;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import app.feed2.ReadInfoUtils;
import app.feed2.StableIdUtils;
import com.weltatix.jike.library.data.server.meta.user.User;

/**
 * 查找用户
 */
@Keep
public class FindUser extends User {

    // 联系人
    public String contactName;
    public String phoneNumberRaw;

    /**
     * Marked transient, so default Java serialization does not carry this flag.
     */
    public transient boolean mayKnown; // 可能认识的人
    // 判断这条数据是否已经展示过
    public boolean displayed;

    @Override
    public String getReadType() {
        return ReadInfoUtils.extractReadType(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    public String getContactName() {
        // The name wins when it is non-empty; with a null or "" name the raw phone number is
        // returned instead.
        return TextUtils.isEmpty(contactName) ? phoneNumberRaw : contactName;
    }
}
