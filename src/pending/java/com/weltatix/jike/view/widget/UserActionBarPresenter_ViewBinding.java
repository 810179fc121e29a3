/*
 * Fills the five presenter fields that carry @BindView when ButterKnife binds it, each looked up
 * by id under the given root and checked against its declared type.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.badge.BadgeImageView;

import io.belvinor.android.widget.slicetext.SliceTextView;

public class UserActionBarPresenter_ViewBinding implements Unbinder {
    private UserActionBarPresenter target;

    public UserActionBarPresenter_ViewBinding(UserActionBarPresenter userActionBarPresenter, View view) {
        this.target = userActionBarPresenter;
        userActionBarPresenter.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", BadgeImageView.class);
        userActionBarPresenter.layContent = Utils.findRequiredViewAsType(view, R.id.lay_content, "field 'layContent'", ViewGroup.class);
        userActionBarPresenter.stvTitle = Utils.findRequiredViewAsType(view, R.id.stv_title, "field 'stvTitle'", SliceTextView.class);
        userActionBarPresenter.tvInfo = Utils.findRequiredViewAsType(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
        // A missing or mistyped view stops construction with an exception naming the field, so all
        // five fields are non-null once binding returns; unbind leaves them set.
        userActionBarPresenter.followBtn = Utils.findRequiredViewAsType(view, R.id.follow_btn, "field 'followBtn'", FollowButton.class);
    }

    public void unbind() {
    }
}
