/*
 * Assigns each view field of MediaCardActivity by looking up its id in the given source view,
 * after the JActivity_ViewBinding base binds its own views. Every lookup is required:
 * ButterKnife's Utils fails with an error naming the field from its description string when a view
 * is missing or of the wrong class, so the layout must contain all twelve ids.
 */
package com.weltatix.jike.business.media.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class MediaCardActivity_ViewBinding extends JActivity_ViewBinding {
    private MediaCardActivity target;

    public MediaCardActivity_ViewBinding(MediaCardActivity target, View source) {
        super(target, source);
        // The activity is kept so the binding can later refer back to the views it assigned.
        this.target = target;

        target.mIvPicBackground = Utils.findRequiredViewAsType(source, R.id.iv_pic_background, "field 'mIvPicBackground'", ImageView.class);
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvMusicInfo = Utils.findRequiredViewAsType(source, R.id.tv_music_info, "field 'mTvMusicInfo'", TextView.class);
        target.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mTvMsgContent'", TextView.class);
        target.mTvMsgTopic = Utils.findRequiredViewAsType(source, R.id.tv_msg_topic, "field 'mTvMsgTopic'", TextView.class);
        target.mLayBottomContainer = Utils.findRequiredViewAsType(source, R.id.lay_bottom_container, "field 'mLayBottomContainer'", LinearLayout.class);
        target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", RelativeLayout.class);
        // The root view is looked up as a plain View, so any view class is accepted for this id.
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvBackground'", ImageView.class);
        target.mIvPublisherAvatar = Utils.findRequiredViewAsType(source, R.id.iv_publisher_avatar, "field 'mIvPublisherAvatar'", ImageView.class);
        target.mIvPicPlay = Utils.findRequiredViewAsType(source, R.id.iv_pic_play, "field 'mIvPicPlay'", ImageView.class);
        // CircleProgressView resolves without an import because it sits in this same package.
        target.mCircleProgressView = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mCircleProgressView'", CircleProgressView.class);
    }
}
