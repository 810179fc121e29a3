package com.weltatix.jike.global;

import com.weltatix.jike.data.neo.server.meta.User;

import json.GsonHelper;

/**
 * The signed-in account as the older share helper reads it, written from its callers: the user that
 * AccountManager (the built account) holds, in the older data.neo form (the same server JSON).
 */
public final class AccountHolder {
    private static final AccountHolder INSTANCE = new AccountHolder();

    private AccountHolder() {
    }

    public static AccountHolder getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return GsonHelper.convertValue(AccountManager.getInstance().getUser(), User.class);
    }
}
