/*
 * Binds UgcAuthorPresenter's author header: avatar, user-info container, SliceTextView username,
 * subtitle, poi views, distance and pinned label. The lookups for layUserInfo and ivPoi are
 * untyped, so those fields take any View, while the other six must match their declared classes.
 * Every id is required, and unbind clears all eight fields after invalidating the binding.
 */
package com.weltatix.jike.bu.feed.ui.card.post.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

import io.belvinor.android.widget.slicetext.SliceTextView;

public final class UgcAuthorPresenter_ViewBinding implements Unbinder {
    private UgcAuthorPresenter target;

    public UgcAuthorPresenter_ViewBinding(UgcAuthorPresenter target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        // This untyped lookup hands the field the raw View, with no cast to a specific widget
        // class.
        target.layUserInfo = Utils.findRequiredView(source, R.id.lay_user_info, "field 'layUserInfo'");
        target.stvUsername = Utils.findRequiredViewAsType(source, R.id.stv_username, "field 'stvUsername'", SliceTextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.ivPoi = Utils.findRequiredView(source, R.id.iv_poi, "field 'ivPoi'");
        target.tvPoi = Utils.findRequiredViewAsType(source, R.id.tv_poi, "field 'tvPoi'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        // tvPinned is the last lookup, so if it fails the seven fields before it are already
        // assigned.
        target.tvPinned = Utils.findRequiredViewAsType(source, R.id.tv_pinned, "field 'tvPinned'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UgcAuthorPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.layUserInfo = null;
        target.stvUsername = null;
        target.tvSubtitle = null;
        target.ivPoi = null;
        target.tvPoi = null;
        target.tvDistance = null;
        target.tvPinned = null;
    }
}
