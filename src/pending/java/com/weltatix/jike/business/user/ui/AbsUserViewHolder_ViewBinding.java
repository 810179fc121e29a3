/*
 * Fills the four view fields of an AbsUserViewHolder from its item view and clears them on unbind.
 * The class is not final, so a subclass binding can extend it. unbind drops the target first,
 * which makes a second call throw.
 */
package com.weltatix.jike.business.user.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DaImageView;
import com.weltatix.jike.component.user.follow.FollowButton;

public class AbsUserViewHolder_ViewBinding implements Unbinder {
    private AbsUserViewHolder target;

    public AbsUserViewHolder_ViewBinding(AbsUserViewHolder target, View source) {
        this.target = target;

        // ivAvatar must be a DaImageView; a layout whose iv_avatar has another type fails the cast
        // check here.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", DaImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        // Optional lookups return null when the id is absent, which is why the holder null-checks
        // tvBio and btnFollow. The avatar and name still throw if missing.
        target.tvBio = Utils.findOptionalViewAsType(source, R.id.tv_bio, "field 'tvBio'", TextView.class);
        // When btn_follow is present it must be a FollowButton, or the cast check fails.
        target.btnFollow = Utils.findOptionalViewAsType(source, R.id.btn_follow, "field 'btnFollow'", FollowButton.class);
    }

    @Override
    public void unbind() {
        AbsUserViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvUsername = null;
        target.tvBio = null;
        target.btnFollow = null;
    }
}
