/*
 * Recommended user whose subtitle is built from a server reason, filling a contact-name
 * placeholder in displayReason for phone-contact reasons.
 */
package com.weltatix.jike.data.finduser;

import android.text.TextUtils;

public class RecommendFindUserDto extends FindUserDto {
    private static final String STATUS_CONTACT_NAME = "<%- CONTACT_NAME %>";

    private static final String TYPE_PHONE_CONTACT = "PhoneContact";

    protected String reason;
    protected String displayReason;

    // 可能认识的人
    public transient boolean mayKnown;

    public String getDescription() {
        // If either reason field is null or empty, the inherited recommendReason is shown
        // unchanged.
        if (TextUtils.isEmpty(reason) || TextUtils.isEmpty(displayReason)) {
            return recommendReason;
        }
        // Only a PhoneContact reason is shown, and every placeholder occurrence becomes
        // getContactName(): the contact's name, else the number.
        switch (reason) {
            case TYPE_PHONE_CONTACT:
                String name = getContactName();
                // Null only when both contactName and phoneNumberRaw are null; with an empty name
                // and number "123", the placeholder becomes "123".
                if (name == null) {
                    return recommendReason;
                }
                return displayReason.replace(STATUS_CONTACT_NAME, name);
            default:
                // 其它原因返回空
                return "";
        }
    }

    /**
     * The subtitle is always getDescription(), so it may be an empty string.
     */
    @Override
    public String subtitle() {
        return getDescription();
    }

}
