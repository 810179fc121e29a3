/*
 * Follows the same steps for reposts. After the repost row is bound, a UserInfoBinder made once in
 * the constructor fills in the user details from the repost.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;

import com.weltatix.jike.library.data.server.meta.type.message.Repost;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class UserRepostViewHolder extends RepostViewHolder {

    private final UserInfoBinder userInfoBinder;

    public UserRepostViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
        userInfoBinder = new UserInfoBinder(itemView);
    }

    @Override
    public void bindItem(Repost data, int pos) {
        super.bindItem(data, pos);
        userInfoBinder.bind(data);
    }
}
