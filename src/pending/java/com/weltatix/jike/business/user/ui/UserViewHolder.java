/*
 * Fixes AbsUserViewHolder's item type to User and only passes the view and host to its
 * constructor.
 */
package com.weltatix.jike.business.user.ui;

import android.view.View;

import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.library.data.server.meta.user.User;

public class UserViewHolder extends AbsUserViewHolder<User> {
    public UserViewHolder(View view, ViewHolderHost host) {
        super(view, host);
    }
}
