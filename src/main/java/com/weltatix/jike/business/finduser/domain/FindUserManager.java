package com.weltatix.jike.business.finduser.domain;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppContext;

/**
 * Written for this project from its callers (ContactsFragment, FindUserApi.uploadContacts): whether this phone's
 * contacts were uploaded once, kept across starts.
 */
public final class FindUserManager {
    private static final String KEY_CONTACTS_UPLOADED = "contacts_uploaded";

    private FindUserManager() {
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences("find_user", Context.MODE_PRIVATE);
    }

    public static boolean isContactsUploaded() {
        return prefs().getBoolean(KEY_CONTACTS_UPLOADED, false);
    }

    public static void markContactsUploaded() {
        prefs().edit().putBoolean(KEY_CONTACTS_UPLOADED, true).apply();
    }
}
