/*
 * Assigns the user page item's icon, title, message count, new-message avatar, new-icon and hint
 * views from the given root, each required and checked as ImageView or TextView.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class UserPageItem_ViewBinding implements Unbinder {
    private UserPageItem target;

    public UserPageItem_ViewBinding(UserPageItem userPageItem, View view) {
        this.target = userPageItem;
        // The order of lookups decides only which missing field is reported first, since the first
        // failure ends construction.
        userPageItem.ivIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        userPageItem.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        userPageItem.tvMsgCount = Utils.findRequiredViewAsType(view, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
        userPageItem.ivNewMsgAvatar = Utils.findRequiredViewAsType(view, R.id.iv_new_msg_avatar, "field 'ivNewMsgAvatar'", ImageView.class);
        userPageItem.tvNewIcon = Utils.findRequiredViewAsType(view, R.id.tv_new_icon, "field 'tvNewIcon'", TextView.class);
        userPageItem.tvHint = Utils.findRequiredViewAsType(view, R.id.tv_hint, "field 'tvHint'", TextView.class);
    }

    /**
     * Clears nothing, so the item keeps its view references and the target stays held after
     * unbinding.
     */
    public void unbind() {
    }
}
