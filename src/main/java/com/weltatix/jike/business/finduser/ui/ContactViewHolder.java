/*
 * Presents a contact row by sending each item to one of two inner holders that share the same item
 * view: one for a user to find and one for a contact to invite. The created, attach and detach
 * calls reach both inner holders after the parent's own handling. Bind reaches only the holder
 * chosen for that item.
 */
package com.weltatix.jike.business.finduser.ui;

import android.view.View;

import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.business.finduser.model.ContactItem;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;

public class ContactViewHolder extends JViewHolder<ContactItem> {
    private final FindUserViewHolder findUserViewHolder;
    private final InviteContactViewHolder inviteContactViewHolder;

    public ContactViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
        findUserViewHolder = new FindUserViewHolder(itemView, host);
        // The host is cast to RecyclerHost, so this holder needs a host of that type or
        // construction throws ClassCastException.
        inviteContactViewHolder = new InviteContactViewHolder(itemView, (RecyclerHost<?>) host);
        findUserViewHolder.setParent(this);
        inviteContactViewHolder.setParent(this);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        findUserViewHolder.onCreated();
        inviteContactViewHolder.onCreated();
    }

    @Override
    public void bind(ContactItem data, int index) {
        // Only the chosen inner holder is bound; the other is not rebound for this item even
        // though both draw into the same view.
        if (data.isFindUser()) {
            findUserViewHolder.bind(data.findUser, index);
        } else {
            inviteContactViewHolder.bind(data.inviteContact, index);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        findUserViewHolder.onAttach();
        inviteContactViewHolder.onAttach();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        findUserViewHolder.onDetach();
        inviteContactViewHolder.onDetach();
    }
}
