/*
 * The parent user-holder binding binds its own fields first, then this adds the divider view,
 * looked up by R.id.divider as a plain View, so any view type is accepted but a missing one
 * throws.
 */
package com.weltatix.jike.business.search.ui.startpage.mention;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.user.ui.AbsUserViewHolder_ViewBinding;

public final class GroupChatUserMentionViewHolder_ViewBinding extends AbsUserViewHolder_ViewBinding {
    private GroupChatUserMentionViewHolder target;

    public GroupChatUserMentionViewHolder_ViewBinding(GroupChatUserMentionViewHolder groupChatUserMentionViewHolder, View view) {
        super(groupChatUserMentionViewHolder, view);
        this.target = groupChatUserMentionViewHolder;
        groupChatUserMentionViewHolder.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
    }
}
