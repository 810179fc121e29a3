/*
 * Binds PersonalUpdateViewHolder's avatar image, SliceTextView username and subtitle text from the
 * item view by id, and clears them on unbind. Every lookup is required and type-checked, so
 * construction fails if the layout lacks any of the three ids or holds a different view class
 * under one of them.
 */
package com.weltatix.jike.bu.feed.ui.card.personalupdate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

import io.belvinor.android.widget.slicetext.SliceTextView;

public class PersonalUpdateViewHolder_ViewBinding implements Unbinder {
    private PersonalUpdateViewHolder target;

    public PersonalUpdateViewHolder_ViewBinding(PersonalUpdateViewHolder target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.stvUsername = Utils.findRequiredViewAsType(source, R.id.stv_username, "field 'stvUsername'", SliceTextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalUpdateViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target before the fields makes any later unbind fail the check
        // above.
        this.target = null;

        target.ivAvatar = null;
        target.stvUsername = null;
        target.tvSubtitle = null;
    }
}
