/*
 * A contact offered for invitation, identified by its raw phone number, with a display name that
 * falls back to that number when no contact name is set.
 */
package com.weltatix.jike.data.server.meta.finduser;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import com.weltatix.jike.library.data.client.TrackableItem;
import app.feed2.StableIdUtils;
/**
 * 邀请的联系人
 */
@Keep
public class InviteContact extends TrackableItem {

    public String contactName;
    public String phoneNumberRaw;

    @Override
    public String id() {
        // The raw phone number serves as the id, so two entries with the same number report the
        // same id.
        return phoneNumberRaw;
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
        // TextUtils.isEmpty is true for null or "", so a contact with no name and number 555
        // displays as "555".
        return TextUtils.isEmpty(contactName) ? phoneNumberRaw : contactName;
    }
}
