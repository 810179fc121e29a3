package com.weltatix.jike.ui.image;

import android.text.TextUtils;

import com.weltatix.jike.data.neo.server.meta.User;

/**
 * The older avatar loader, written from its callers: whether a user has an avatar picture to load.
 */
public final class AvatarLoader {

    private AvatarLoader() {
    }

    public static boolean shouldLoad(User user) {
        return user != null && user.avatarImage != null && !TextUtils.isEmpty(user.avatarImage.preferThumbnailUrl());
    }
}
