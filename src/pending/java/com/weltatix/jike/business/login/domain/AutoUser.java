/*
 * Holds a username and password pair and builds it in one of three shapes through the private
 * factory of: random, old-style with an empty password, or fully empty.
 */
package com.weltatix.jike.business.login.domain;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.util.CountFormatter;

import java.util.UUID;

@Keep
public class AutoUser {
    public String username;
    public String password;

    private static AutoUser of(String username, String password) {
        AutoUser autoUser = new AutoUser();
        autoUser.username = username;
        autoUser.password = password;
        return autoUser;
    }

    public static AutoUser ofRandom() {
        // The username is a random UUID string, and the password comes from
        // CountFormatter.randomString with length 16.
        return of(UUID.randomUUID()
                        .toString(),
                CountFormatter.randomString(16));
    }

    @Deprecated
    public static AutoUser ofOld() {
        return of(UUID.randomUUID()
                        .toString(),
                "");
    }

    public static AutoUser ofEmpty() {
        return of("", "");
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(username);
    }

    // 是否不能用于登录
    public boolean notForLogin() {
        // An ofOld user has a username but an empty password, so it counts as non-empty yet is
        // rejected here.
        return isEmpty() || TextUtils.isEmpty(password);
    }
}
