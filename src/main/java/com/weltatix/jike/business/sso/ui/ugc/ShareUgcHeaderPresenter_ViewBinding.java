/*
 * Binds the avatar, topic tag and username views of a shared post's header into a
 * ShareUgcHeaderPresenter, and releases the presenter reference on unbind.
 */
package com.weltatix.jike.business.sso.ui.ugc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.badge.BadgeImageView;

public final class ShareUgcHeaderPresenter_ViewBinding implements Unbinder {
    private ShareUgcHeaderPresenter target;

    public ShareUgcHeaderPresenter_ViewBinding(ShareUgcHeaderPresenter target, View source) {
        this.target = target;

        // The avatar must be the app's BadgeImageView, not just any ImageView, or
        // findRequiredViewAsType throws when the header layout is bound.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", BadgeImageView.class);
        target.tvTopicTag = Utils.findRequiredViewAsType(source, R.id.tv_topic_tag, "field 'tvTopicTag'", TextView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareUgcHeaderPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
