/*
 * Connects a BotSearchResultViewHolder to its row. The avatar, name, description and iv_selected
 * image are found by id and stored, and unbind clears them after dropping the stored holder.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class BotSearchResultViewHolder_ViewBinding implements Unbinder {
    private BotSearchResultViewHolder target;

    public BotSearchResultViewHolder_ViewBinding(BotSearchResultViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view cannot be cast, so a row layout
        // without any one of these four views fails as soon as the binding is built.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    }

    @Override
    public void unbind() {
        BotSearchResultViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.tvDescription = null;
        target.ivSelected = null;
    }
}
