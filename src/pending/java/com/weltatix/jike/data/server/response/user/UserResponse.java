/*
 * Holds a user with ban, visibility, tab icon, relation and feature data; isBanned only checks
 * whether banInfo is set.
 */
package com.weltatix.jike.data.server.response.user;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.user.User;

import java.util.ArrayList;
import java.util.List;

@Keep
public class UserResponse {
    public User user;
    public BanInfo banInfo;
    public boolean invisible;
    public TabIcons tabIcons;
    public RelationUsers relationUsers;
    /**
     * Starts as an empty list, so it is not null unless something assigns null.
     */
    public List<String> enabledFeatures = new ArrayList<>();
    public boolean isRegister = false;

    /**
     * Banned exactly when banInfo is present; its contents are not checked.
     */
    public boolean isBanned() {
        return banInfo != null;
    }
}
