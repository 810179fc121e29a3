/*
 * Binds the three base views of a personal update row by id and clears them on unbind; each
 * subclass binding shown calls this constructor first. A second unbind throws, because the first
 * one clears target.
 */
package com.weltatix.jike.business.personalupdate.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.ColorClickTextView;

/**
 * base view holder for personal update
 */

public class PersonalUpdateViewHolder_ViewBinding implements Unbinder {
    private PersonalUpdateViewHolder target;

    public PersonalUpdateViewHolder_ViewBinding(PersonalUpdateViewHolder target, View source) {
        this.target = target;

        // Required lookups: a missing view, or a view of the wrong type, throws here at
        // construction.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", ColorClickTextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mTvCreateTime'", TextView.class);
    }

    @Override
    public void unbind() {
        PersonalUpdateViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call is caught by the check above.
        this.target = null;

        target.mIvAvatar = null;
        target.mTvUsername = null;
        target.mTvCreateTime = null;
    }
}
