package com.weltatix.jike.model.api;

import com.weltatix.jike.model.bean.UserBean;
import com.weltatix.jike.global.AccountManager;

/**
 * Written for this project from its callers (the older comment rows): the signed-in account, as
 * global.AccountManager holds it.
 */
public final class RealmHelper {

    private RealmHelper() {
    }

    public static boolean isLoggedIn() {
        return AccountManager.getInstance().isLoggedIn();
    }

    /** Whether the user is the signed-in account. */
    public static boolean isMe(UserBean user) {
        return user != null && AccountManager.getInstance().isMe(user.username);
    }
}
