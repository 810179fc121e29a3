package com.weltatix.jike.ui.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.weltatix.jike.data.user.UserDto;
import com.weltatix.jike.glide.request.GlideApp;

import com.weltatix.jike.data.neo.server.meta.User;

/**
 * The older avatar loader, written from its callers: whether a user has an avatar picture to load,
 * and a user's avatar loaded round into a view.
 */
public final class AvatarLoader {

    private AvatarLoader() {
    }

    public static boolean shouldLoad(User user) {
        return user != null && user.avatarImage != null && !TextUtils.isEmpty(user.avatarImage.preferThumbnailUrl());
    }

    public static void load(User user, ImageView view) {
        String url = user.avatarImage == null ? null : user.avatarImage.preferThumbnailUrl();
        GlideApp.with(view.getContext()).load(url).transform(new CircleCrop()).placeholder(com.weltatix.jike.R.color.image_placeholder).into(view);
    }

    public static void load(UserDto user, ImageView view) {
        String url = user.avatarImage == null ? null : user.avatarImage.preferThumbnailUrl();
        GlideApp.with(view.getContext()).load(url).transform(new CircleCrop()).placeholder(com.weltatix.jike.R.color.image_placeholder).into(view);
    }
}
