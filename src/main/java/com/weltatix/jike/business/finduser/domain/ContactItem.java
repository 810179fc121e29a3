package com.weltatix.jike.business.finduser.domain;

import com.weltatix.jike.data.finduser.ContactDto;

import java.util.List;

/**
 * Written for this project from its callers (ContactsFragment, ContactsRepository, FindUserApi): the phone's
 * contacts, as read once, handed to the upload and to the contacts' users lookup.
 */
public class ContactItem {
    public final List<ContactDto> contacts;

    public ContactItem(List<ContactDto> contacts) {
        this.contacts = contacts;
    }
}
