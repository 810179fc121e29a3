package com.weltatix.jike.business.finduser.model;

import com.weltatix.jike.data.client.ClientData;
import com.weltatix.jike.data.server.meta.finduser.InviteContact;
import com.weltatix.jike.library.data.server.meta.finduser.FindUser;

/**
 * Written for this project from its callers (ContactViewHolder, FindUserApi.fetchContactUsers): one row of the
 * contacts list, a contact who is a user (findUser) or one to invite (inviteContact).
 */
public class ContactItem extends ClientData {
    public FindUser findUser;
    public InviteContact inviteContact;

    public ContactItem(FindUser findUser, InviteContact inviteContact) {
        this.findUser = findUser;
        this.inviteContact = inviteContact;
    }

    public boolean isFindUser() {
        return findUser != null;
    }
}
