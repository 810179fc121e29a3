/*
 * Connects MediaCardViewHolder's nine view fields to views in the given source view, and clears
 * them again on unbind. Each lookup is required and casts to the field's type, so a missing id or
 * a view of the wrong class fails in the constructor. The holder is kept in target, which
 * unbinding uses as a one-time marker before it nulls every field.
 */
package com.weltatix.jike.business.media.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.weltatix.jike.R;
import com.weltatix.jike.business.media.ui.CircleProgressView;

public final class MediaCardViewHolder_ViewBinding implements Unbinder {
    private MediaCardViewHolder target;

    public MediaCardViewHolder_ViewBinding(MediaCardViewHolder target, View source) {
        this.target = target;

        target.ivPicBackground = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_pic_background, "field 'ivPicBackground'", ImageView.class);
        target.ivPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvMusicInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_music_info, "field 'tvMusicInfo'", TextView.class);
        target.tvMsgContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
        target.tvMsgTopic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_msg_topic, "field 'tvMsgTopic'", TextView.class);
        target.layBottomContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lay_bottom_container, "field 'layBottomContainer'", LinearLayout.class);
        target.ivPublisherAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_publisher_avatar, "field 'ivPublisherAvatar'", ImageView.class);
        target.ivPicPlay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_pic_play, "field 'ivPicPlay'", ImageView.class);
        target.circleProgressView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgressView'", CircleProgressView.class);
    }

    @Override
    public void unbind() {
        // The clearing work lives in a(), so unbind and a direct call to a() share one rule: only
        // the first call succeeds.
        a();
    }

    public void a() {
        MediaCardViewHolder target = this.target;
        // Calling this twice is treated as an error rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These nine nulls mirror the constructor's assignments; a field bound there but left out
        // here would keep its view after unbinding.
        target.ivPicBackground = null;
        target.ivPic = null;
        target.tvMusicInfo = null;
        target.tvMsgContent = null;
        target.tvMsgTopic = null;
        target.layBottomContainer = null;
        target.ivPublisherAvatar = null;
        target.ivPicPlay = null;
        target.circleProgressView = null;
    }
}
