/*
 * Binds the topic role view's icon and text from the given root as required, typed lookups; a
 * missing or mistyped view raises an exception naming the field, and unbind clears nothing.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class UserTopicRoleView_ViewBinding implements Unbinder {
    private UserTopicRoleView target;

    public UserTopicRoleView_ViewBinding(UserTopicRoleView userTopicRoleView, View view) {
        this.target = userTopicRoleView;
        userTopicRoleView.ivIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        userTopicRoleView.tvText = Utils.findRequiredViewAsType(view, R.id.tv_text, "field 'tvText'", TextView.class);
    }

    public void unbind() {
    }
}
