/*
 * Binds UserHeader's avatar, username and personal-page views from the source view by id, and
 * unbind sets the same three fields to null.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DaImageView;

public class UserHeader_ViewBinding implements Unbinder {
    private UserHeader target;

    public UserHeader_ViewBinding(UserHeader target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // description string names the field in that error.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", DaImageView.class);
        target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
        target.mTvViewPersonalPage = Utils.findRequiredViewAsType(source, R.id.tv_view_personal_page, "field 'mTvViewPersonalPage'", TextView.class);
    }

    @Override
    public void unbind() {
        UserHeader target = this.target;
        // A second unbind throws because target was already cleared; nulling it first makes each
        // binding usable for exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAvatar = null;
        target.mTvUsername = null;
        target.mTvViewPersonalPage = null;
    }

}
