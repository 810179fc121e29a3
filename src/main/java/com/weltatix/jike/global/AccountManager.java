package com.weltatix.jike.global;

import app.account2.AccountHelper;
import com.weltatix.jike.library.data.server.meta.user.User;

/**
 * The older screens' account, written from its callers: the signed-in account is the one the built
 * app.account2.AccountHelper reads from the stored account, and each call is handed on to it.
 */
public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return AccountHelper.getInstance().isLoggedIn();
    }

    public User getUser() {
        return AccountHelper.getInstance().getCurrentUser();
    }

    /** Whether the signed-in account is the user of this username. */
    public boolean isMe(String username) {
        User me = AccountHelper.getInstance().getCurrentUser();
        return me != null && me.isSameUser(username);
    }
}
