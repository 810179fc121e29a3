/*
 * Phone contact to invite, holding the title, name and raw number from the phone book.
 */
package com.weltatix.jike.data.finduser;

import android.text.TextUtils;

import com.weltatix.jike.data.base.BaseDto;
public class InviteContactDto extends BaseDto {
    // 在通讯录中的标题
    public String title;
    // 在通讯录中的联系人姓名
    public String contactName;
    // 在通讯录中的号码
    public String phoneNumberRaw;

    /**
     * The raw number is the stable id, so two entries with one number share an id.
     */
    @Override
    public String stableId() {
        return phoneNumberRaw;
    }

    /**
     * Falls back to the raw number when contactName is null or empty.
     */
    public String getContactName() {
        return TextUtils.isEmpty(contactName) ? phoneNumberRaw : contactName;
    }
}
