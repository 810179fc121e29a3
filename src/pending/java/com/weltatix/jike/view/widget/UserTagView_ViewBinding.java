/*
 * Binds the tag view's text and picture from the given root, failing with an exception naming the
 * field if either is missing or of the wrong type; unbind does nothing.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class UserTagView_ViewBinding implements Unbinder {
    private UserTagView target;

    public UserTagView_ViewBinding(UserTagView userTagView, View view) {
        this.target = userTagView;
        userTagView.tvText = Utils.findRequiredViewAsType(view, R.id.tv_text, "field 'tvText'", TextView.class);
        userTagView.ivPic = Utils.findRequiredViewAsType(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    }

    public void unbind() {
    }
}
