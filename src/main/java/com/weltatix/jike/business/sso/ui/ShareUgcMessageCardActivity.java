/*
 * Builds the share card for a user message: once the intent yields a message, it fills in the
 * author row and then picks the card body from the message type and what the message carries.
 * Posts with pictures, a video or audio use the multimedia block; reposts and posts with a link
 * use the refer block; everything else becomes large plain text. Images reach the inherited
 * setupPictures, and onReadyForSave is called when the main media path is not taken. Once images
 * are saved, onImagesSaved passes their paths, the message and the share bundle to
 * MessageCardHelper.
 */
package com.weltatix.jike.business.sso.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.weltatix.fastglide.request.FastGlide;

import com.weltatix.jike.R;
import com.weltatix.jike.business.comment.CommentTextHelper;
import com.weltatix.jike.bu.main.ui.topicdetail.CropTransformation;
import com.weltatix.jike.bu.personalupdate.create.ui.widget.LinkReferLayout;
import com.weltatix.jike.business.sso.share.ShareHelper;
import com.weltatix.jike.business.sso.share.helper.card.CardHelper;
import com.weltatix.jike.business.sso.share.helper.card.MessageCardHelper;
import com.weltatix.jike.util.NumberFormatter;
import com.weltatix.jike.util.TextFormatter;
import com.weltatix.jike.library.data.client.TrackableItem;
import com.weltatix.jike.library.data.server.meta.Audio;
import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost;
import com.weltatix.jike.library.data.server.meta.type.message.Repost;
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage;
import com.weltatix.jike.library.data.server.meta.user.User;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.global.Navigator;
import avatar.AvatarLoader;
import com.weltatix.jike.view.widget.refer.MessageReferLayout;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.util.RoundRectHelper;
import com.weltatix.jike.lib.util.drawable.RoundBorderDrawableBuilder;
import com.weltatix.jike.library.widget.view.CropImageView;
import com.weltatix.jike.widget.view.badge.BadgeImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShareUgcMessageCardActivity extends ShareWithPicCardActivity {

    @BindView(R.id.iv_avatar)
    BadgeImageView mIvAvatar;
    @BindView(R.id.tv_topic_tag)
    TextView mTvTopicTag;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.lay_container_multimedia)
    View mLayMultimedia;
    @BindView(R.id.tv_multimedia_content)
    TextView mTvMultimediaContent;
    @BindView(R.id.iv_pic)
    CropImageView mIvPic;
    @BindView(R.id.lay_video_container)
    View mLayVideoContainer;
    @BindView(R.id.tv_video_title)
    TextView mTvVideoTitle;
    @BindView(R.id.tv_video_duration)
    TextView mTvVideoDuration;
    @BindView(R.id.lay_music)
    View mLayMusic;
    @BindView(R.id.iv_music_background)
    ImageView mIvMusicBackground;
    @BindView(R.id.iv_music_cover)
    ImageView mIvMusicCover;
    @BindView(R.id.iv_music_play_background)
    View mIvMusicPlayBackground;
    @BindView(R.id.tv_music_title)
    TextView mTvMusicTitle;
    @BindView(R.id.tv_music_author)
    TextView mTvMusicAuthor;
    @BindView(R.id.lay_container_refer)
    View mLayContainerRefer;
    @BindView(R.id.tv_refer_comment_content)
    TextView mTvReferCommentContent;
    @BindView(R.id.lay_refer_reply_comment)
    View mLayReferReplyComment;
    @BindView(R.id.tv_refer_reply_comment_content)
    TextView mTvReferReplyCommentContent;
    @BindView(R.id.iv_refer_comment_pic)
    CropImageView mIvReferCommentPic;
    @BindView(R.id.lay_container_refer_cell)
    View mLayContainerReferCell;
    @BindView(R.id.lay_message_refer)
    MessageReferLayout mLayMessageRefer;
    @BindView(R.id.lay_link_refer)
    LinkReferLayout mLayLinkRefer;
    @BindView(R.id.lay_container_comment_content)
    View mLayCommentContent;
    @BindView(R.id.tv_comment_content)
    TextView mTvCommentContent;
    @BindView(R.id.tv_poi)
    TextView mTvPoi;

    /**
     * Message being shared. It is set only by isValidIntent and read by every bind step and hook,
     * so isValidIntent must have returned true before initViews runs.
     */
    private UgcMessage ugcMessage;
    /**
     * Extras from the share_event_bundle intent key. It stays null when the intent has none and is
     * passed unchanged to the share helper.
     */
    private Bundle shareBundle;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share_personal_update_card;
    }

    /**
     * Loads both fields as a side effect. Only a missing message rejects the intent; a missing
     * bundle does not.
     */
    @Override
    public boolean isValidIntent(Intent intent) {
        this.ugcMessage = Navigator.parseUgcMessage(intent);
        this.shareBundle = intent.getBundleExtra("share_event_bundle");
        return this.ugcMessage != null;
    }

    @Override
    public void initViews() {
        super.initViews();
        bindUserInfo();
        bindMessageContent();
    }

    private void bindUserInfo() {
        User user = this.ugcMessage.user;
        AvatarLoader.load(user, mIvAvatar);
        mTvUsername.setText(user.screenName());
        // The topic tag shows only for messages with a topic, on a blue rounded background with a
        // 6 dp radius; otherwise GONE removes it from the layout.
        if (this.ugcMessage.hasTopic()) {
            mTvTopicTag.setVisibility(View.VISIBLE);
            String topicContent = this.ugcMessage.getTopic().content;
            mTvTopicTag.setText(TextFormatter.ellipsize(topicContent, 10, 10));
            RoundRectHelper.setBackground(mTvTopicTag, new RoundBorderDrawableBuilder(ContextCompat.getColor(this, R.color.blue)).radius(DensityUtil.dp2px(6F)));
        } else {
            mTvTopicTag.setVisibility(View.GONE);
        }
    }

    private void bindMessageContent() {
        boolean isOriginal = this.ugcMessage instanceof OriginalPost;
        // The place name shows only for original posts that have one; other messages leave mTvPoi
        // as the layout set it.
        if (isOriginal) {
            OriginalPost post = (OriginalPost) this.ugcMessage;
            if (post.hasPoi()) {
                mTvPoi.setVisibility(View.VISIBLE);
                mTvPoi.setText(post.poi.name);
            }
        }
        // Multimedia means an original post with pictures or a video. A repost with pictures does
        // not count here; it is handled in the refer branch.
        boolean hasMultimedia = isOriginal && (this.ugcMessage.hasPic() || this.ugcMessage.hasVideo());
        // With media, bindPicture feeds setupPictures; without it, onReadyForSave is called right
        // away.
        if (hasMultimedia) {
            bindPicture(((OriginalPost) this.ugcMessage));
        } else {
            onReadyForSave();
        }
        // Audio is checked on its own, so a post can show both media and the music block.
        boolean hasAudio = this.ugcMessage instanceof OriginalPost && this.ugcMessage.hasAudioLink();
        if (hasAudio) {
            bindAudio(((OriginalPost) this.ugcMessage));
        }
        // Media or audio takes the multimedia block. Otherwise a repost or a linked original post
        // takes the refer block, and the rest falls to plain text. For example, an original post
        // with text and a link but no media goes to bindReferContent, while the same post with a
        // picture stays in the multimedia block.
        if (hasMultimedia || hasAudio) {
            mLayMultimedia.setVisibility(View.VISIBLE);
            if (this.ugcMessage.hasContent()) {
                mTvMultimediaContent.setVisibility(View.VISIBLE);
                mTvMultimediaContent.setText(this.ugcMessage.getContent());
            } else {
                mTvMultimediaContent.setVisibility(View.GONE);
            }
        } else {
            boolean isRefer = this.ugcMessage instanceof Repost || this.ugcMessage instanceof OriginalPost && this.ugcMessage.hasLinkInfo();
            if (isRefer) {
                bindReferContent(this.ugcMessage);
            } else {
                bindCommentContent(this.ugcMessage);
            }
        }
    }

    /**
     * For pictures, the list holds all the post's pictures and no extra URL. For a video, the list
     * stays empty and the video's cover URL is passed instead, after the video labels are filled.
     */
    private void bindPicture(OriginalPost post) {
        mIvPic.setVisibility(View.VISIBLE);
        List<Picture> pictures = new ArrayList<>();
        String lastPictureUrl = null;
        if (post.hasPic()) {
            pictures.addAll(post.pictures);
        } else {
            lastPictureUrl = post.getVideo().picUrl();
            bindVideo(post);
        }
        setupPictures(pictures, lastPictureUrl, 0);
    }

    private void bindVideo(OriginalPost post) {
        mLayVideoContainer.setVisibility(View.VISIBLE);
        // An uploaded video is titled with its author's screen name; otherwise the title comes
        // from linkInfo, so a non-original video needs link info here.
        mTvVideoTitle.setText(
                post.hasOriginalVideo() ? String.format(Locale.CHINA, "来自%s的视频", post.user.screenName()) : post.linkInfo.title);
        long duration = post.getVideo().duration;
        // A duration of zero or less hides the label; the long is narrowed to int for the
        // formatter.
        boolean hasDuration = duration > 0;
        mTvVideoDuration.setVisibility(hasDuration ? View.VISIBLE : View.GONE);
        if (hasDuration) {
            mTvVideoDuration.setText(NumberFormatter.formatDuration((int) duration));
        }
    }

    private void bindAudio(OriginalPost post) {
        mLayMusic.setVisibility(View.VISIBLE);
        Audio audio = post.getAudio();
        String thumbnailUrl = audio.thumbnailPicUrl();
        // The same thumbnail is loaded twice: a CropTransformation(50) version fills the
        // background and a circle-cropped version fills the cover.
        FastGlide.with(this)
                .load(thumbnailUrl)
                .transform(new CropTransformation(50))
                .into(mIvMusicBackground);
        FastGlide.with(this)
                .load(thumbnailUrl)
                .transform(new CircleCrop())
                .into(mIvMusicCover);
        mIvMusicBackground.setForeground(new RoundBorderDrawableBuilder(ContextCompat.getColor(this, R.color.black_ar50)).radius(Integer.MAX_VALUE).build());
        mTvMusicTitle.setText(audio.title);
        mTvMusicAuthor.setText(audio.author);
    }

    private void bindReferContent(UgcMessage message) {
        mLayContainerRefer.setVisibility(View.VISIBLE);
        // Without its own text the comment line is hidden, and if the message also has no pictures
        // the refer cell's padding is set to zero.
        if (message.hasContent()) {
            mTvReferCommentContent.setVisibility(View.VISIBLE);
            mTvReferCommentContent.setText(message.getContent());
        } else {
            mTvReferCommentContent.setVisibility(View.GONE);
            if (!this.ugcMessage.hasPic()) {
                mLayContainerReferCell.setPadding(0, 0, 0, 0);
            }
        }
        if (message instanceof Repost) {
            Repost repost = (Repost) message;
            mLayMessageRefer.setVisibility(View.VISIBLE);
            // The referenced target is bound together with whether it has been deleted.
            mLayMessageRefer.bindTarget(repost.target, repost.isTargetDeleted());

            // Reply text shows only when the repost replies to a comment that is non-null and
            // valid.
            if (repost.replyToComment != null && repost.replyToComment.isValid()) {
                mLayReferReplyComment.setVisibility(View.VISIBLE);
                mTvReferReplyCommentContent.setText(CommentTextHelper.buildReplyText(repost.replyToComment));
            }
            // A repost's own pictures go into mIvReferCommentPic. getCropImageView returns that
            // view for every non-original message.
            if (repost.hasPic()) {
                mIvReferCommentPic.setVisibility(View.VISIBLE);
                setupPictures(repost.pictures, null, 0);
            }
        }
        if (message instanceof OriginalPost) {
            mLayLinkRefer.setVisibility(View.VISIBLE);
            // The link preview is shown but disabled.
            mLayLinkRefer.setEnabled(false);
            mLayLinkRefer.setData(((OriginalPost) message).linkInfo);
        }
    }

    private void bindCommentContent(UgcMessage message) {
        mLayCommentContent.setVisibility(View.VISIBLE);
        String content = message.getContent();
        // length() is called on content, so this path needs non-null text. Under 30 characters the
        // size doubles: 29 characters get twice text_18, while 30 characters get text_18 itself.
        final int textSize = ResourceUtils.getDimenPx(R.dimen.text_18);
        // Short text is shown at double size
        mTvCommentContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, content.length() < 30 ? textSize * 2 : textSize);
        mTvCommentContent.setText(content);
    }

    @Override
    protected String getShareUrl() {
        // The share link is built from the message type and id, with PersonalUpdateCard as the
        // card label.
        return ShareHelper.getShareUrl(ugcMessage.type(), ugcMessage.id, "PersonalUpdateCard");
    }

    @Override
    protected int getQrSize() {
        return ResourceUtils.getDimenPx(R.dimen.share_qr_code_size);
    }

    @Override
    protected CardHelper<? extends TrackableItem> createShareHelper() {
        return new MessageCardHelper(this);
    }

    /**
     * The cast relies on shareHelper being the MessageCardHelper that createShareHelper returns.
     */
    @Override
    protected void onImagesSaved(int action, String compressedImagePath, String normalSizeImagePath) {
        ((MessageCardHelper) shareHelper).shareMessageCard(action, this.ugcMessage, this.shareBundle, compressedImagePath, normalSizeImagePath);
    }

    @Override
    protected CropImageView getCropImageView() {
        return this.ugcMessage instanceof OriginalPost ? mIvPic : mIvReferCommentPic;
    }

    @Override
    protected int getHorizontalPadding() {
        return this.ugcMessage instanceof OriginalPost ? 0 : ResourceUtils.getDimenPx(R.dimen.personal_update_refer_share_card_horizontal_margin);
    }
}
