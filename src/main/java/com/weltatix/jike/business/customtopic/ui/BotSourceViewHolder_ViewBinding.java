/*
 * Connects a BotSourceViewHolder to its row. The bot image, bot name, template name and
 * iv_tracking_pic image are found by id and stored in the holder, and unbind clears them along
 * with the stored holder, so it can run only once.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class BotSourceViewHolder_ViewBinding implements Unbinder {
    private BotSourceViewHolder target;

    public BotSourceViewHolder_ViewBinding(BotSourceViewHolder target, View source) {
        this.target = target;

        // A missing view, or one of another type, makes the constructor throw, so the row layout
        // must contain all four ids.
        target.ivBot = Utils.findRequiredViewAsType(source, R.id.iv_bot, "field 'ivBot'", ImageView.class);
        target.tvBotName = Utils.findRequiredViewAsType(source, R.id.tv_bot_name, "field 'tvBotName'", TextView.class);
        target.tvTemplateName = Utils.findRequiredViewAsType(source, R.id.tv_template_name, "field 'tvTemplateName'", TextView.class);
        target.ivTrackingPic = Utils.findRequiredViewAsType(source, R.id.iv_tracking_pic, "field 'ivTrackingPic'", ImageView.class);
    }

    @Override
    public void unbind() {
        BotSourceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBot = null;
        target.tvBotName = null;
        target.tvTemplateName = null;
        target.ivTrackingPic = null;
    }
}
