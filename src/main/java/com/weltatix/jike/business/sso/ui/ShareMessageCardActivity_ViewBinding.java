/*
 * Assigns the message card's views to its fields after ShareCardActivity_ViewBinding has bound the
 * shared ones. Both the picture block and the text-only block are looked up even though the
 * activity hides one of them. The layout must therefore contain every id listed, and a missing id
 * or a view of the wrong class makes Butter Knife's Utils throw while binding.
 */
package com.weltatix.jike.business.sso.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.CropImageView;

public class ShareMessageCardActivity_ViewBinding extends ShareCardActivity_ViewBinding {
    private ShareMessageCardActivity target;

    public ShareMessageCardActivity_ViewBinding(ShareMessageCardActivity target, View source) {
        super(target, source);

        this.target = target;

        // lay_pic and its children feed setupPicLayout; mIvPic must be a CropImageView because
        // getCropImageView returns it.
        target.mLayPic = Utils.findRequiredView(source, R.id.lay_pic, "field 'mLayPic'");
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", CropImageView.class);
        target.mIvPicTopicAvatar = Utils.findRequiredViewAsType(source, R.id.iv_pic_topic_avatar, "field 'mIvPicTopicAvatar'", ImageView.class);
        target.mTvPicTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_pic_topic_content, "field 'mTvPicTopicContent'", TextView.class);
        target.mTvPicContent = Utils.findRequiredViewAsType(source, R.id.tv_pic_content, "field 'mTvPicContent'", TextView.class);

        // The lay_no_pic group feeds setupTextLayout.
        target.mLayNoPic = Utils.findRequiredView(source, R.id.lay_no_pic, "field 'mLayNoPic'");
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mIvTextTopicAvatar = Utils.findRequiredViewAsType(source, R.id.iv_text_topic_avatar, "field 'mIvTextTopicAvatar'", ImageView.class);
        target.mTvTextTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_text_topic_content, "field 'mTvTextTopicContent'", TextView.class);

        // This view is changed only for custom topics, in showTopicInfo.
        target.mTvQrInfo = Utils.findRequiredViewAsType(source, R.id.tv_qr_info, "field 'mTvQrInfo'", TextView.class);
    }
}
