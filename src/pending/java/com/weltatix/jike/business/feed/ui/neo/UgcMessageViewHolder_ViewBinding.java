/*
 * Fills the UGC holder's subtitle, username, content, action bar and user info views from the row
 * view. This runs after the parent binding has set the avatar and the other inherited views.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;
import com.weltatix.jike.view.widget.colorclick.ColorClickTextView;

public class UgcMessageViewHolder_ViewBinding extends UserMessageViewHolder_ViewBinding {

    private UgcMessageViewHolder target;


    public UgcMessageViewHolder_ViewBinding(UgcMessageViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        // findOptionalViewAsType leaves the username null when the id is missing, which is why the
        // holder null-checks tvUsername.
        target.tvUsername = Utils.findOptionalViewAsType(source, R.id.tv_username, "field 'tvUsername'", ColorClickTextView.class);
        target.layContent = Utils.findRequiredView(source, R.id.lay_content, "field 'layContent'");
        target.layAction = Utils.findRequiredViewAsType(source, R.id.lay_action, "field 'layAction'", ActionLayoutStub.class);
        // A plain findViewById gives null when the view is missing, with no failure and no type
        // check.
        target.layUserInfo = source.findViewById(R.id.lay_user_info);
    }

}
