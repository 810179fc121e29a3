/*
 * Fills a UserViewHolder's avatar, username, bio and follow-button fields from views under a
 * source view, and nulls them again on unbind, so unbind only works once after construction.
 */
package com.weltatix.jike.business.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.weltatix.jike.R;
import com.weltatix.jike.component.user.follow.FollowButton;

public class UserViewHolder_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind, which is how a second unbind is detected.
     */
    private UserViewHolder target;

    /**
     * Copies views found under source into target's fields, looked up by id. The label strings
     * name the field each lookup fills.
     */
    public UserViewHolder_ViewBinding(UserViewHolder target, View source) {
        this.target = target;
        target.ivAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvUsername = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvBio = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_bio, "field 'tvBio'", TextView.class);
        // Unlike the three required lookups above, this optional lookup leaves btnFollow null when
        // the layout has no such view.
        target.btnFollow = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.btn_follow, "field 'btnFollow'", FollowButton.class);
    }

    @Override
    public void unbind() {
        UserViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvUsername = null;
        target.tvBio = null;
        target.btnFollow = null;
    }
}
