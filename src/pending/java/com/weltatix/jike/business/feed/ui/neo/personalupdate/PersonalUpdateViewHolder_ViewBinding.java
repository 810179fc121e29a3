/*
 * Looks up the three header views of PersonalUpdateViewHolder in the row view and assigns them to
 * its fields. The topics binding calls this constructor before binding its own view.
 */
package com.weltatix.jike.business.feed.ui.neo.personalupdate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DaImageView;
import com.weltatix.jike.view.widget.colorclick.ColorClickTextView;

public class PersonalUpdateViewHolder_ViewBinding implements Unbinder {

    private PersonalUpdateViewHolder target;

    public PersonalUpdateViewHolder_ViewBinding(PersonalUpdateViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing or the view has another type,
        // so the layout must contain all three views.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", DaImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", ColorClickTextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
