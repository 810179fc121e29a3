/*
 * Connects a CrawlerTestViewHolder to its row. The picture, content text, time text and a divider
 * are found by id and stored in the holder, and unbind sets the stored holder to null before
 * clearing the four fields.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class CrawlerTestViewHolder_ViewBinding implements Unbinder {
    private CrawlerTestViewHolder target;

    public CrawlerTestViewHolder_ViewBinding(CrawlerTestViewHolder target, View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // The divider is only looked up, not cast, so any view type with this id is accepted.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        CrawlerTestViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvContent = null;
        target.tvTime = null;
        target.divider = null;
    }
}
