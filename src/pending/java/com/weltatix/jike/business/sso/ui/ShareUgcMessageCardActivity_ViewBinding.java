package com.weltatix.jike.business.sso.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.a.b_2;

import com.weltatix.jike.R;
import com.weltatix.jike.business.personalupdate.create.ui.widget.LinkReferLayout;
import com.weltatix.jike.view.widget.refer.MessageReferLayout;
import com.weltatix.jike.widget.view.CropImageView;
import com.weltatix.jike.widget.view.badge.BadgeImageView;

public class ShareUgcMessageCardActivity_ViewBinding extends ShareCardActivity_ViewBinding {
    private ShareUgcMessageCardActivity target;

    public ShareUgcMessageCardActivity_ViewBinding(ShareUgcMessageCardActivity target, View source) {
        // The base constructor runs first and binds the fields declared by ShareCardActivity.
        super(target, source);

        this.target = target;

        // The string names the field for error reporting. Calls with a class argument give the
        // view type the field expects, while calls without one fill plain View fields.
        target.mIvAvatar = b_2.b(source, R.id.iv_avatar, "field 'mIvAvatar'", BadgeImageView.class);
        target.mTvTopicTag = b_2.b(source, R.id.tv_topic_tag, "field 'mTvTopicTag'", TextView.class);
        target.mTvUsername = b_2.b(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
        target.mLayMultimedia = b_2.a(source, R.id.lay_container_multimedia, "field 'mLayMultimedia'");
        target.mTvMultimediaContent = b_2.b(source, R.id.tv_multimedia_content, "field 'mTvMultimediaContent'", TextView.class);
        target.mIvPic = b_2.b(source, R.id.iv_pic, "field 'mIvPic'", CropImageView.class);
        target.mLayVideoContainer = b_2.a(source, R.id.lay_video_container, "field 'mLayVideoContainer'");
        target.mTvVideoTitle = b_2.b(source, R.id.tv_video_title, "field 'mTvVideoTitle'", TextView.class);
        target.mTvVideoDuration = b_2.b(source, R.id.tv_video_duration, "field 'mTvVideoDuration'", TextView.class);
        target.mLayMusic = b_2.a(source, R.id.lay_music, "field 'mLayMusic'");
        target.mIvMusicBackground = b_2.b(source, R.id.iv_music_background, "field 'mIvMusicBackground'", ImageView.class);
        target.mIvMusicCover = b_2.b(source, R.id.iv_music_cover, "field 'mIvMusicCover'", ImageView.class);
        target.mIvMusicPlayBackground = b_2.a(source, R.id.iv_music_play_background, "field 'mIvMusicPlayBackground'");
        target.mTvMusicTitle = b_2.b(source, R.id.tv_music_title, "field 'mTvMusicTitle'", TextView.class);
        target.mTvMusicAuthor = b_2.b(source, R.id.tv_music_author, "field 'mTvMusicAuthor'", TextView.class);
        target.mLayContainerRefer = b_2.a(source, R.id.lay_container_refer, "field 'mLayContainerRefer'");
        target.mTvReferCommentContent = b_2.b(source, R.id.tv_refer_comment_content, "field 'mTvReferCommentContent'", TextView.class);
        target.mLayReferReplyComment = b_2.a(source, R.id.lay_refer_reply_comment, "field 'mLayReferReplyComment'");
        target.mTvReferReplyCommentContent = b_2.b(source, R.id.tv_refer_reply_comment_content, "field 'mTvReferReplyCommentContent'", TextView.class);
        target.mIvReferCommentPic = b_2.b(source, R.id.iv_refer_comment_pic, "field 'mIvReferCommentPic'", CropImageView.class);
        target.mLayContainerReferCell = b_2.a(source, R.id.lay_container_refer_cell, "field 'mLayContainerReferCell'");
        target.mLayMessageRefer = b_2.b(source, R.id.lay_message_refer, "field 'mLayMessageRefer'", MessageReferLayout.class);
        target.mLayLinkRefer = b_2.b(source, R.id.lay_link_refer, "field 'mLayLinkRefer'", LinkReferLayout.class);
        target.mLayCommentContent = b_2.a(source, R.id.lay_container_comment_content, "field 'mLayCommentContent'");
        target.mTvCommentContent = b_2.b(source, R.id.tv_comment_content, "field 'mTvCommentContent'", TextView.class);
        target.mTvPoi = b_2.b(source, R.id.tv_poi, "field 'mTvPoi'", TextView.class);
    }
}
