/*
 * Value holder for a contact's number and name; sortKey is transient, so Java serialization leaves
 * it out.
 */
package com.weltatix.jike.bu.finduser.domain;

import androidx.annotation.Keep;

@Keep
public class ContactSubscription {

    public String number;

    public String name;

    public transient String sortKey;

    public ContactSubscription(String number, String name, String sortKey) {
        this.number = number;
        this.name = name;
        this.sortKey = sortKey;
    }
}
