/*
 * Dynamic-config holder for two contact-count integers, one for each contact source.
 */
package com.weltatix.jike.data.dynamicconfig;

public class DcFriendDiscoveryDto {
    public int fakeNumberOfPhoneContacts;
    public int fakeNumberOfWeiboContacts;
}
