/*
 * Row for a FindUser shown on top of FindUserViewHolder. The primary line puts screenName into a
 * fixed format string, and the secondary line shows the contact name. Binding a user only sets up
 * the primary action. Each bind*Action override forwards to the base class's matching
 * setup*Action.
 */
package com.weltatix.jike.business.finduser.ui;

import android.view.View;

import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.library.data.server.meta.finduser.FindUser;
import com.weltatix.jike.library.data.server.meta.user.User;

public class ExternalUserViewHolder extends FindUserViewHolder{
    public ExternalUserViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected void bindUser(User user) {
        // The User is cast to FindUser here and in the text getters, so any user bound to this
        // holder must be a FindUser or a ClassCastException is thrown.
        bindPrimaryAction((FindUser)user);
    }

    protected String getNicknameText(FindUser findUser) {
        return String.format("即刻昵称：%s", findUser.screenName());
    }

    @Override
    protected String getSecondaryText(User user) {
        return getContactText((FindUser)user);
    }

    @Override
    protected String getPrimaryText(User user) {
        return getNicknameText((FindUser)user);
    }

    protected String getContactText(FindUser user) {
        return user.getContactName();
    }

    @Override
    protected void bindContactAction(FindUser user) {
        setupContactAction(user);
    }

    @Override
    protected void bindPrimaryAction(FindUser user) {
        setupPrimaryAction(user);
    }

    @Override
    protected void bindSecondaryAction(FindUser user) {
        setupSecondaryAction(user);
    }
}
