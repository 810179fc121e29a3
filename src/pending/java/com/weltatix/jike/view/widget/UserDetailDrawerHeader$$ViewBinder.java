/*
 * Binds the header's avatar image and username text fields to the views with matching ids under
 * the source, failing when either view is missing. On unbind it nulls both fields, so the header
 * no longer holds those views.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatix.jike.R;

public class UserDetailDrawerHeader$$ViewBinder<T extends UserDetailDrawerHeader> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIvAvatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"), R.id.iv_avatar, "field 'mIvAvatar'");
        target.mTvUsername = finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'"), R.id.tv_username, "field 'mTvUsername'");
    }

    @Override
    public void unbind(T target) {
        target.mIvAvatar = null;
        target.mTvUsername = null;
    }
}
