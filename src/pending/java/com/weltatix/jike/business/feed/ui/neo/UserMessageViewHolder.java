/*
 * Adds the author's avatar to a message row. Tapping it opens the author's user page and logs a
 * view_user event, or shakes the avatar while the personal update host has interaction locked.
 * Binding runs the parent first, then sets a night callback that loads the avatar.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.view.animation.AnimationUtils;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.personalupdate.ui.PersonalUpdateHost;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.core.da.view.DaImageView;
import com.weltatix.jike.core.util.RxUtil;
import com.weltatix.jike.data.neo.client.analytics.Analyzable;
import com.weltatix.jike.data.neo.server.meta.type.message.UserMessage;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.model.api.Analytics2;
import com.weltatix.jike.ui.image.AvatarLoader;

import io.reactivex.c.j;

public class UserMessageViewHolder<T extends UserMessage> extends MessageViewHolder<T> {
    @BindView(R.id.iv_avatar)
    DaImageView ivAvatar;
    /**
     * This is set only when the host is a PersonalUpdateHost; otherwise it stays null and avatar
     * taps are never blocked.
     */
    protected PersonalUpdateHost personalUpdateHost;

    public UserMessageViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
        if (host instanceof PersonalUpdateHost) {
            this.personalUpdateHost = (PersonalUpdateHost) host;
        }
    }

    @Override
    public void setupActions() {
        super.setupActions();
        RxUtil.clicks(ivAvatar)
                .a((j<Object>) o -> canHandleClick())
                .e((io.reactivex.c.f<Object>) o -> onAvatarClick());
    }

    /**
     * Subclasses call this as well, for example from the username span. getItem() must be
     * Analyzable, or the cast in the tracking call throws.
     */
    final void onAvatarClick() {
        if (personalUpdateHost == null || !personalUpdateHost.isInteractionLocked()) {
            IntentRouter.startUserPage(itemView.getContext(), getItem().user);
            Analytics2.track((Analyzable) getItem(), "view_user");
        } else {
            ivAvatar.startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.shake));
        }
    }

    final void bindAvatar(final DaImageView target, final T data) {
        // A missing user is logged as an IllegalStateException that names the message id and type,
        // rather than thrown, and no avatar callback is set for this item.
        if (data.user == null) {
            Logger.getInstance().logException(new IllegalStateException(String.format("user message %s %s user is null", data.id, data.type)));
        } else {
            target.setNightCallback(() -> AvatarLoader.load(data.user, target));
        }
    }

    @Override
    public void bindItem(T data, int pos) {
        super.bindItem(data, pos);
        bindAvatar(ivAvatar, data);
    }

}
