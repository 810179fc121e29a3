/*
 * Describes a phone contact who can be invited, identified by phone number.
 */
package com.weltatix.jike.data.neo.server.meta.finduser;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.weltatix.jike.data.neo.client.ClientData;

@Keep
public class InviteContact extends ClientData {
    public String contactName;
    public String phoneNumberRaw;

    /**
     * Two contacts with the same raw number get the same id.
     */
    @Override
    public String id() {
        return phoneNumberRaw;
    }

    /**
     * Shows the raw phone number when the contact name is null or empty.
     */
    public String getContactName() {
        return TextUtils.isEmpty(contactName) ? phoneNumberRaw : contactName;
    }
}
