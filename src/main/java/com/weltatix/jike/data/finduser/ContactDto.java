/*
 * Phone-book contact with number and name; sortKey is transient, so Java serialization skips it.
 */
package com.weltatix.jike.data.finduser;

/**
 * 手机通讯录中的联系人
 */
public class ContactDto {
    public String number;
    public String name;

    // 排序时使用的临时属性
    public transient String sortKey;

    public ContactDto(String number, String name, String sortKey) {
        this.number = number;
        this.name = name;
        this.sortKey = sortKey;
    }
}
