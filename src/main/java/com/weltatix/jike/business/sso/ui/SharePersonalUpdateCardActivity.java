/*
 * Renders a personal update as a shareable card: the author row is filled in, then exactly one
 * content block is chosen and bound. isValidIntent stores the update that initViews, getShareUrl
 * and onImagesSaved all read later, so it must run before them. bindContent picks the block in a
 * fixed order. A picture, a video or music fills the multimedia block. Otherwise reposts, second
 * reposts and link posts go to the refer block, and anything left goes to the large-text comment
 * block. The remaining overrides give ShareCardActivity the layout, share URL, QR size, card
 * helper and crop image view.
 */
package com.weltatix.jike.business.sso.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.fastglide.request.FastGlide;
import com.weltatix.jike.R;
import com.weltatix.jike.business.comment.CommentTextHelper;
import com.weltatix.jike.bu.main.ui.topicdetail.CropTransformation;
import com.weltatix.jike.bu.personalupdate.create.ui.widget.LinkReferLayout;
import com.weltatix.jike.business.sso.share.ShareHelper;
import com.weltatix.jike.business.sso.share.helper.card.CardHelper;
import com.weltatix.jike.business.sso.share.helper.card.MessageCardHelper;
import com.weltatix.jike.data.message.MediaDto;
import com.weltatix.jike.data.message.PictureUrlsDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateOriginalPostDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateRepostDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateSecondRepostDto;
import com.weltatix.jike.data.user.UserDto;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.library.data.client.TrackableItem;
import com.weltatix.jike.library.data.server.meta.LinkInfo;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.util.RoundRectHelper;
import com.weltatix.jike.lib.util.StringUtil;
import com.weltatix.jike.lib.util.drawable.RoundBorderDrawableBuilder;
import com.weltatix.jike.ui.image.AvatarLoader;
import com.weltatix.jike.util.NumberFormatter;
import com.weltatix.jike.view.widget.refer.MessageReferLayout;
import com.weltatix.jike.library.widget.view.CropImageView;

import json.GsonHelper;

public class SharePersonalUpdateCardActivity extends ShareCardActivity {

    /**
     * Set by isValidIntent; every bind method and getShareUrl read it, so it is non-null once the
     * intent has been accepted.
     */
    private PersonalUpdateDto personalUpdate;
    @BindView
    CropImageView mIvPic;
    @BindView
    ImageView mIvAvatar;
    @BindView
    TextView mTvTopicTag;
    @BindView
    TextView mTvUsername;
    @BindView
    TextView mTvSubtitle;
    @BindView
    View mLayMultimedia;
    @BindView
    TextView mTvMultimediaContent;
    @BindView
    View mLayVideoContainer;
    @BindView
    TextView mTvVideoTitle;
    @BindView
    TextView mTvVideoDuration;
    @BindView
    View mLayMusic;
    @BindView
    ImageView mIvMusicBackground;
    @BindView
    ImageView mIvMusicCover;
    @BindView
    View mIvMusicPlayBackground;
    @BindView
    TextView mTvMusicTitle;
    @BindView
    TextView mTvMusicAuthor;
    @BindView
    View mLayContainerRefer;
    @BindView
    TextView mTvReferCommentContent;
    @BindView
    View mLayReferReplayComment;
    @BindView
    TextView mTvReferReplyCommentContent;
    @BindView
    View mLayContainerReferCell;
    @BindView
    MessageReferLayout mLayPersonalUpdateRefer;
    @BindView
    MessageReferLayout mLayMessageRefer;
    @BindView
    LinkReferLayout mLayLinkRefer;
    @BindView
    View mLayCommentContent;
    @BindView
    TextView mTvCommentContent;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share_personal_update_card_older;
    }

    @Override
    public boolean isValidIntent(Intent intent) {
        // Stores the update as a side effect; a null result rejects the intent.
        personalUpdate = Navigator.getPersonalUpdate(intent);
        return personalUpdate != null;
    }

    @Override
    public void initViews() {
        super.initViews();
        bindUser();
        bindContent();
    }

    private void bindUser() {
        // The first entry of users is shown as the author, so the list must hold at least one
        // user.
        UserDto user = personalUpdate.users.get(0);
        AvatarLoader.load(user, mIvAvatar);
        mTvUsername.setText(user.screenName());

        // Only original posts that have a topic tag show it; reposts and second reposts always
        // hide the tag view.
        if (personalUpdate instanceof PersonalUpdateOriginalPostDto && ((PersonalUpdateOriginalPostDto) personalUpdate).hasTopicTag()) {
            mTvTopicTag.setVisibility(View.VISIBLE);
            String topicContent = ((PersonalUpdateOriginalPostDto) personalUpdate).topics.get(0).content;
            // The first topic's text is shortened through NumberFormatter.truncate with 20 and
            // 20.0F, then drawn on a soft blue rounded background with a 6dp radius.
            mTvTopicTag.setText(NumberFormatter.truncate(topicContent, 20, 20.0F));
            RoundRectHelper.setBackground(mTvTopicTag, new RoundBorderDrawableBuilder(ContextCompat.getColor(this, R.color.soft_blue)).radius(DensityUtil.dp2px(6F)));
        } else {
            mTvTopicTag.setVisibility(View.GONE);
        }
    }

    private void bindContent() {
        // True only for original posts that have a picture or a video link.
        boolean multimedia;
        if (personalUpdate instanceof PersonalUpdateOriginalPostDto) {
            PersonalUpdateOriginalPostDto originalPost = (PersonalUpdateOriginalPostDto) personalUpdate;
            multimedia = originalPost.hasPic() || originalPost.hasVideoLink();
        } else {
            multimedia = false;
        }

        if (multimedia) {
            bindPicture((PersonalUpdateOriginalPostDto) personalUpdate);
        }

        // Music is tested separately from multimedia, so one original post can fill both the
        // picture/video views and the music views.
        boolean music = personalUpdate instanceof PersonalUpdateOriginalPostDto && ((PersonalUpdateOriginalPostDto) personalUpdate).hasAudioLink();
        if (music) {
            bindMusic((PersonalUpdateOriginalPostDto) personalUpdate);
        }

        // Either kind of media shows the multimedia block with the post text beneath it; null or
        // empty text hides only that text view.
        if (multimedia || music) {
            mLayMultimedia.setVisibility(View.VISIBLE);
            String content = personalUpdate.getContent();
            if (TextUtils.isEmpty(content)) {
                mTvMultimediaContent.setVisibility(View.GONE);
            } else {
                mTvMultimediaContent.setVisibility(View.VISIBLE);
                mTvMultimediaContent.setText(content);
            }
        } else {
            // && binds tighter than ||, so the link-info test applies only to original posts; an
            // original post with no media and no link info falls through to bindComment.
            boolean refer = personalUpdate instanceof PersonalUpdateSecondRepostDto
                    || personalUpdate instanceof PersonalUpdateRepostDto
                    || personalUpdate instanceof PersonalUpdateOriginalPostDto && ((PersonalUpdateOriginalPostDto) personalUpdate).hasLinkInfo();

            if (refer) {
                bindRefer(personalUpdate);
            } else {
                bindComment(personalUpdate);
            }
        }
    }

    /**
     * A picture wins over a video. With a picture, the first picture URL is loaded and the video
     * views are left alone. Otherwise the video thumbnail becomes the cover and the video overlay
     * is bound.
     */
    private void bindPicture(PersonalUpdateOriginalPostDto personalUpdate) {
        mIvPic.setVisibility(View.VISIBLE);
        PictureUrlsDto pictureUrl = null;
        String coverUrl = null;
        if (personalUpdate.hasPic()) {
            pictureUrl = personalUpdate.pictureUrls.get(0);
        } else {
            coverUrl = personalUpdate.getVideo().thumbnailUrl;
            bindVideo(personalUpdate);
        }

        // At most one of the two arguments is non-null here, because each branch above sets only
        // one of them.
        loadPicture(pictureUrl, coverUrl);
    }

    private void bindVideo(PersonalUpdateOriginalPostDto personalUpdate) {
        mLayVideoContainer.setVisibility(View.VISIBLE);
        // The title comes from linkInfo, while the duration comes from the video object.
        mTvVideoTitle.setText(personalUpdate.linkInfo.title);
        int duration = personalUpdate.getVideo().duration;
        // A duration of zero or less hides the label: 0 leaves it GONE, while 95 is shown through
        // NumberFormatter.formatDuration.
        boolean hasDuration = duration > 0;
        mTvVideoDuration.setVisibility(hasDuration ? View.VISIBLE : View.GONE);
        if (hasDuration) {
            mTvVideoDuration.setText(NumberFormatter.formatDuration(duration));
        }
    }

    private void bindMusic(PersonalUpdateOriginalPostDto personalUpdate) {
        mLayMusic.setVisibility(View.VISIBLE);
        // The same cover URL is loaded twice: through CropTransformation(50) for the background
        // and circle-cropped for the cover.
        MediaDto media = personalUpdate.getMedia();
        FastGlide.with(this)
                .load(media.coverUrl)
                .transform(new CropTransformation(50))
                .into(mIvMusicBackground);
        FastGlide.with(this)
                .load(media.coverUrl)
                .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                .into(mIvMusicCover);
        RoundRectHelper.setBackground(mIvMusicPlayBackground, ContextCompat.getColor(this, R.color.black_ar50), Integer.MAX_VALUE);
        mTvMusicTitle.setText(media.title);
        mTvMusicAuthor.setText(media.author);
    }

    private void bindRefer(PersonalUpdateDto personalUpdate) {
        mLayContainerRefer.setVisibility(View.VISIBLE);
        // With no repost text, the text view is hidden and the refer cell's padding is set to
        // zero.
        if (personalUpdate.hasContent()) {
            mTvReferCommentContent.setVisibility(View.VISIBLE);
            mTvReferCommentContent.setText(personalUpdate.getContent());
        } else {
            mTvReferCommentContent.setVisibility(View.GONE);
            mLayContainerReferCell.setPadding(0, 0, 0, 0);
        }

        // The three instanceof checks below are independent, and each type shows only its own
        // refer layout, passing isTargetDeleted along with the quoted item.
        if (personalUpdate instanceof PersonalUpdateSecondRepostDto) {
            mLayPersonalUpdateRefer.setVisibility(View.VISIBLE);
            mLayPersonalUpdateRefer.bindData(((PersonalUpdateSecondRepostDto) personalUpdate).repostPersonalUpdate, personalUpdate.isTargetDeleted());
        }

        if (personalUpdate instanceof PersonalUpdateRepostDto) {
            mLayMessageRefer.setVisibility(View.VISIBLE);
            mLayMessageRefer.bindData(((PersonalUpdateRepostDto) personalUpdate).message, personalUpdate.isTargetDeleted());
            // The reply row is shown only when replyToComment exists and reports isValid;
            // otherwise it keeps the visibility set in the layout.
            if (((PersonalUpdateRepostDto) personalUpdate).replyToComment != null && ((PersonalUpdateRepostDto) personalUpdate).replyToComment.isValid()) {
                mLayReferReplayComment.setVisibility(View.VISIBLE);
                mTvReferReplyCommentContent.setText(CommentTextHelper.buildReplyText(((PersonalUpdateRepostDto) personalUpdate).replyToComment));
            }
        }
        if (personalUpdate instanceof PersonalUpdateOriginalPostDto) {
            mLayLinkRefer.setVisibility(View.VISIBLE);
            // The link refer is disabled, and its linkInfo is converted through GsonHelper into
            // the LinkInfo type that setData takes.
            mLayLinkRefer.setEnabled(false);
            mLayLinkRefer.setData(GsonHelper.convertValue(((PersonalUpdateOriginalPostDto) personalUpdate).linkInfo, LinkInfo.class));
        }
    }

    private void bindComment(PersonalUpdateDto personalUpdate) {
        mLayCommentContent.setVisibility(View.VISIBLE);
        String content = personalUpdate.getContent();
        // The text size comes from StringUtil.countLength halved with integer division. A count of
        // 58 gives 29, which is below 30, so the text is 36sp; a count of 60 gives 30, so it is
        // 18sp.
        mTvCommentContent.setTextSize(StringUtil.countLength(content) / 2 < 30 ? 36.0F : 18.0F);
        mTvCommentContent.setText(content);
    }

    @Override
    protected String getShareUrl() {
        // The share URL is built from the update id alone.
        return ShareHelper.getPersonalUpdateUrl(personalUpdate.id);
    }

    @Override
    protected int getQrSize() {
        return getResources().getDimensionPixelSize(R.dimen.share_qr_code_size);
    }

    @Override
    protected CardHelper<? extends TrackableItem> createShareHelper() {
        // onImagesSaved casts shareHelper to MessageCardHelper, so the helper created here must
        // stay of that type.
        return new MessageCardHelper(this);
    }

    /**
     * Passes the share action, the share text and the QR code URI, together with the stored
     * update, to the card helper.
     */
    @Override
    protected void onImagesSaved(int action, String shareContent, String qrCodeUri) {
        ((MessageCardHelper) shareHelper).sharePersonalUpdateCard(action, personalUpdate, shareContent, qrCodeUri);
    }

    @Override
    protected CropImageView getImageView() {
        return mIvPic;
    }
}
