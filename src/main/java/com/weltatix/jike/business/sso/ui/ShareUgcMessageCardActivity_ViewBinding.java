/*
 * Fills each view field of ShareUgcMessageCardActivity from the given source view, after the
 * parent binding has done its part. Every lookup is by resource id and is required: Butter Knife's
 * Utils throws when an id is not found. The AsType variant also checks the view's class, and the
 * quoted field name is used in the failure message. Fields are filled in the order they are
 * declared in the activity.
 */
package com.weltatix.jike.business.sso.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.personalupdate.create.ui.widget.LinkReferLayout;
import com.weltatix.jike.view.widget.refer.MessageReferLayout;
import com.weltatix.jike.library.widget.view.CropImageView;
import com.weltatix.jike.widget.view.badge.BadgeImageView;

public class ShareUgcMessageCardActivity_ViewBinding extends ShareCardActivity_ViewBinding {
    /**
     * The activity whose fields this binding filled.
     */
    private ShareUgcMessageCardActivity target;

    /**
     * source must contain a view for each id below, or construction fails at the first one
     * missing. Fields set before the failure stay set.
     */
    public ShareUgcMessageCardActivity_ViewBinding(ShareUgcMessageCardActivity target, View source) {
        // super runs first, so the parent binding's fields are set before any field of this class.
        super(target, source);

        this.target = target;

        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", BadgeImageView.class);
        target.mTvTopicTag = Utils.findRequiredViewAsType(source, R.id.tv_topic_tag, "field 'mTvTopicTag'", TextView.class);
        target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
        // Plain findRequiredView is enough for fields declared as View, since no cast or class
        // check is needed.
        target.mLayMultimedia = Utils.findRequiredView(source, R.id.lay_container_multimedia, "field 'mLayMultimedia'");
        target.mTvMultimediaContent = Utils.findRequiredViewAsType(source, R.id.tv_multimedia_content, "field 'mTvMultimediaContent'", TextView.class);
        // mIvPic and mIvReferCommentPic are the two views getCropImageView chooses between.
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", CropImageView.class);
        target.mLayVideoContainer = Utils.findRequiredView(source, R.id.lay_video_container, "field 'mLayVideoContainer'");
        target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTvVideoTitle'", TextView.class);
        target.mTvVideoDuration = Utils.findRequiredViewAsType(source, R.id.tv_video_duration, "field 'mTvVideoDuration'", TextView.class);
        target.mLayMusic = Utils.findRequiredView(source, R.id.lay_music, "field 'mLayMusic'");
        target.mIvMusicBackground = Utils.findRequiredViewAsType(source, R.id.iv_music_background, "field 'mIvMusicBackground'", ImageView.class);
        target.mIvMusicCover = Utils.findRequiredViewAsType(source, R.id.iv_music_cover, "field 'mIvMusicCover'", ImageView.class);
        // Bound as a plain View, so any layout element type is accepted for this id.
        target.mIvMusicPlayBackground = Utils.findRequiredView(source, R.id.iv_music_play_background, "field 'mIvMusicPlayBackground'");
        target.mTvMusicTitle = Utils.findRequiredViewAsType(source, R.id.tv_music_title, "field 'mTvMusicTitle'", TextView.class);
        target.mTvMusicAuthor = Utils.findRequiredViewAsType(source, R.id.tv_music_author, "field 'mTvMusicAuthor'", TextView.class);
        target.mLayContainerRefer = Utils.findRequiredView(source, R.id.lay_container_refer, "field 'mLayContainerRefer'");
        target.mTvReferCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_refer_comment_content, "field 'mTvReferCommentContent'", TextView.class);
        target.mLayReferReplyComment = Utils.findRequiredView(source, R.id.lay_refer_reply_comment, "field 'mLayReferReplyComment'");
        target.mTvReferReplyCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_refer_reply_comment_content, "field 'mTvReferReplyCommentContent'", TextView.class);
        // Must be a CropImageView, because the activity hands it on as the crop image view for
        // non-original messages.
        target.mIvReferCommentPic = Utils.findRequiredViewAsType(source, R.id.iv_refer_comment_pic, "field 'mIvReferCommentPic'", CropImageView.class);
        target.mLayContainerReferCell = Utils.findRequiredView(source, R.id.lay_container_refer_cell, "field 'mLayContainerReferCell'");
        target.mLayMessageRefer = Utils.findRequiredViewAsType(source, R.id.lay_message_refer, "field 'mLayMessageRefer'", MessageReferLayout.class);
        target.mLayLinkRefer = Utils.findRequiredViewAsType(source, R.id.lay_link_refer, "field 'mLayLinkRefer'", LinkReferLayout.class);
        target.mLayCommentContent = Utils.findRequiredView(source, R.id.lay_container_comment_content, "field 'mLayCommentContent'");
        target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvCommentContent'", TextView.class);
        target.mTvPoi = Utils.findRequiredViewAsType(source, R.id.tv_poi, "field 'mTvPoi'", TextView.class);
    }
}
