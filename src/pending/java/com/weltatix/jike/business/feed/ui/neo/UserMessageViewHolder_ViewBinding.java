/*
 * Binds the avatar by id after the parent binding. The lookup is required and the view must be a
 * DaImageView, so every layout used with this holder or its subclasses needs iv_avatar.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DaImageView;

public class UserMessageViewHolder_ViewBinding extends MessageViewHolder_ViewBinding {

    private UserMessageViewHolder target;

    public UserMessageViewHolder_ViewBinding(UserMessageViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", DaImageView.class);
    }

}
