/*
 * Shows an original post in a user-focused row. The parent binds the post, then a UserInfoBinder,
 * created once for this row view, fills in the user info from the same post on every bind.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;

import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class UserOriginalPostViewHolder extends OriginalPostViewHolder {

    private final UserInfoBinder userInfoBinder;

    public UserOriginalPostViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
        userInfoBinder = new UserInfoBinder(itemView);
    }

    @Override
    public void bindItem(OriginalPost data, int pos) {
        super.bindItem(data, pos);
        userInfoBinder.bind(data);
    }
}
