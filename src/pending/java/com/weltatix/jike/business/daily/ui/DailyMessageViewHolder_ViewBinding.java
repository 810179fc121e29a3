/*
 * ButterKnife binding for DailyMessageViewHolder: the constructor fills each annotated view field
 * from the row's root by resource id, and unbind() clears them. Each lookup fails with an
 * exception naming the field if the layout lacks that id. findRequiredViewAsType also casts to the
 * declared widget class. unbind() may run only once per binding.
 */
package com.weltatix.jike.business.daily.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.MediaAreaLayout;
import com.weltatix.jike.view.widget.VideoLayout;
import com.weltatix.jike.view.widget.grid.GridPicLayout;

public class DailyMessageViewHolder_ViewBinding implements Unbinder {

    private DailyMessageViewHolder target;

    public DailyMessageViewHolder_ViewBinding(DailyMessageViewHolder target, View source) {
        this.target = target;

        // indexBg and layMessageTitle are plain View fields, so they need no cast and use
        // findRequiredView.
        target.indexBg = Utils.findRequiredView(source, R.id.index_bg, "field 'indexBg'");
        target.tvIndexNumber = Utils.findRequiredViewAsType(source, R.id.tv_index_number, "field 'tvIndexNumber'", TextView.class);
        target.glDailyPics = Utils.findRequiredViewAsType(source, R.id.gl_daily_pics, "field 'glDailyPics'", GridPicLayout.class);
        target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
        target.tvMessageComments = Utils.findRequiredViewAsType(source, R.id.tv_message_comments, "field 'tvMessageComments'", TextView.class);
        target.layMessageTitle = Utils.findRequiredView(source, R.id.lay_message_title, "field 'layMessageTitle'");
        target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
        target.ivMessageType = Utils.findRequiredViewAsType(source, R.id.iv_message_type, "field 'ivMessageType'", ImageView.class);
        target.layMediaArea = Utils.findRequiredViewAsType(source, R.id.lay_media_area, "field 'layMediaArea'", MediaAreaLayout.class);
        target.layVideo = Utils.findRequiredViewAsType(source, R.id.lay_video, "field 'layVideo'", VideoLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before the fields makes a second unbind() hit the null check and
        // throw "Bindings already cleared." instead of silently nulling twice.
        DailyMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indexBg = null;
        target.tvIndexNumber = null;
        target.glDailyPics = null;
        target.tvMessageContent = null;
        target.tvMessageComments = null;
        target.layMessageTitle = null;
        target.tvMessageTitle = null;
        target.ivMessageType = null;
        target.layMediaArea = null;
        target.layVideo = null;
    }
}
