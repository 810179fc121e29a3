package com.weltatix.jike.global;

import android.text.TextUtils;
import app.account2.AccountHelper;
import com.google.gson.Gson;
import com.weltatix.jike.data.neo.server.meta.user.UserPreferences;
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

    public static AccountManager instance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return AccountHelper.getInstance().isLoggedIn();
    }

    /** Whether the signed-in account has a bound phone (the older bind screen asks before binding). */
    public boolean hasPhone() {
        return isPhoneBound();
    }

    public boolean isPhoneBound() {
        return AccountHelper.getInstance().isPhoneBound();
    }

    public boolean hasPhoneNumber() {
        return isPhoneBound();
    }

    public boolean hasWeibo() {
        return isLoggedIn() && !TextUtils.isEmpty(getUser().weiboUid);
    }

    /** The stored account's preferences in the older screens' form (those the stored user holds; the others unset). */
    public UserPreferences getPreferences() {
        User me = AccountHelper.getInstance().getCurrentUser();
        Gson gson = new Gson();
        return me.preferences == null ? new UserPreferences() : gson.fromJson(gson.toJsonTree(me.preferences), UserPreferences.class);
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
