/*
 * A user entry that also carries the contact name and raw phone number it was matched by, plus two
 * flags about how it is shown. Stable id, read type and parcel contents flags are all taken from
 * shared helpers rather than computed here.
 */
package com.weltatix.jike.library.data.server.meta.finduser;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.user.User;

import app.feed2.ReadInfoUtils;
import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class FindUser extends User {

    /**
     * 手机号关联的联系人名称
     */
    public String contactName;

    /**
     * 原始手机号
     */
    public String phoneNumberRaw;
    /**
     * Declared transient, so Java serialization leaves it out.
     */
    public transient boolean mayKnown;

    public boolean displayed;

    @Override
    public String getReadType() {
        return ReadInfoUtils.extractReadType(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

    public String getContactName() {
        // Falls back to the raw phone number when the contact name is null or empty. For example,
        // contactName "" and phoneNumberRaw "123" gives "123".
        return TextUtils.isEmpty(contactName) ? phoneNumberRaw : contactName;
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

}
