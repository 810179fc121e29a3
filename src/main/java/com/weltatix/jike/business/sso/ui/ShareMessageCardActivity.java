/*
 * Builds a shareable image card for a single message and passes it to the message share helper.
 * initViews picks the picture layout when the message has pictures or a video and the text layout
 * otherwise, hides the other block, and fills in the content and topic. It then fetches the topic
 * so that a custom topic can add its creator line beside the QR code. The base class gets the crop
 * view, QR size, share URL, helper and layout from the overrides here. onImagesSaved forwards its
 * arguments, with the message and the share bundle, to shareMessageCard.
 */
package com.weltatix.jike.business.sso.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.weltatix.jike.R;
import app.api.TopicApi;
import app.share7.ShareLinks;
import app.util.StatusBarUtils;
import com.weltatix.jike.business.sso.share.helper.card.CardHelper;
import com.weltatix.jike.business.sso.share.helper.card.MessageCardHelper;
import com.weltatix.jike.helper.CountFormatter;
import com.weltatix.jike.helper.text.TextColorHelper;
import com.weltatix.jike.util.LoadingDialogHelper;
import com.weltatix.jike.util.TextFormatter;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.library.data.client.TrackableItem;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.library.data.server.meta.type.message.Message;
import com.weltatix.jike.glide.request.GlideApp;
import com.weltatix.jike.library.widget.view.CropImageView;

import org.jetbrains.anko.DimensionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShareMessageCardActivity extends ShareWithPicCardActivity {

    @BindView(R.id.lay_pic) View mLayPic;
    @BindView(R.id.iv_pic) CropImageView mIvPic;
    @BindView(R.id.iv_pic_topic_avatar) ImageView mIvPicTopicAvatar;
    @BindView(R.id.tv_pic_topic_content) TextView mTvPicTopicContent;
    @BindView(R.id.tv_pic_content) TextView mTvPicContent;

    @BindView(R.id.lay_no_pic) View mLayNoPic;
    @BindView(R.id.tv_content) TextView mTvContent;
    @BindView(R.id.iv_text_topic_avatar) ImageView mIvTextTopicAvatar;
    @BindView(R.id.tv_text_topic_content) TextView mTvTextTopicContent;

    @BindView(R.id.tv_qr_info) TextView mTvQrInfo;

    private Message message;
    // 记录分享相关数据
    private Bundle shareBundle;

    @Override
    public boolean isValidIntent(Intent intent) {
        // Always returns true, whatever the extras hold; both fields stay null when their extras
        // are absent.
        message = intent.getParcelableExtra("message");
        shareBundle = intent.getBundleExtra("share_event_bundle");
        return true;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);

        toolbar.setTitle("分享消息卡片");
    }

    @Override
    public void initViews() {
        super.initViews();

        // A message with only a video still counts as having a picture, so it takes the picture
        // layout using the video's thumbnail.
        boolean hasPic = message.hasPic() || message.getVideo() != null;
        if (hasPic) {
            setupPicLayout();
        } else {
            setupTextLayout();
            // Only the text layout signals readiness here; the picture path does not call
            // onReadyForSave in this class.
            onReadyForSave();
        }

        StatusBarUtils.setTransparentStatusBar(this);

        // The topic is fetched by id after the layout is filled, so the QR line can change after
        // the card shows; both callbacks dismiss the loading dialog.
        TopicApi.getTopic(message.getTopic().id)
                .subscribe(this::showTopicInfo, this::onTopicError);
    }

    private void showTopicInfo(Topic topic) throws Exception {
        LoadingDialogHelper.INSTANCE.dismissLoading(this.getActivity());

        // Non-custom topics leave mTvQrInfo as the layout set it.
        if (topic.isCustomTopic()) {
            mTvQrInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share_card_robot, 0, 0, 0);
            // Sets a 5 dip gap between the left robot icon and the text.
            mTvQrInfo.setCompoundDrawablePadding(DimensionsKt.dip(this, 5));
            String user;
            if (topic.hasMaintainer()) {
                user = TextFormatter.ellipsize(topic.maintainer.screenName(), 8, 6);
            } else {
                user = ResourceUtils.getString(R.string.anonymous_user);
            }
            // Locale.CHINA fixes the formatting regardless of the device locale; user is either
            // the maintainer's shortened screen name or the anonymous label.
            mTvQrInfo.setText(String.format(Locale.CHINA, "%s 创建了该圈子", user));
        }
    }

    private void onTopicError(Throwable throwable) throws Exception {
        LoadingDialogHelper.INSTANCE.dismissLoading(this.getActivity());
    }

    @Override
    protected CropImageView getCropImageView() {
        return mIvPic;
    }

    private void setupTextLayout() {
        mLayPic.setVisibility(View.GONE);
        mTvContent.setText(message.getContent());
        CountFormatter.applyStyle(new TextColorHelper(mTvContent, R.color.blue));
        bindTopic(mTvTextTopicContent, mIvTextTopicAvatar);
    }

    private void setupPicLayout() {
        mLayNoPic.setVisibility(View.GONE);
        mTvPicContent.setText(message.getContent());
        CountFormatter.applyStyle(new TextColorHelper(mTvPicContent, R.color.blue));
        bindTopic(mTvPicTopicContent, mIvPicTopicAvatar);

        // Pictures and video thumbnail are exclusive: a message with three pictures passes that
        // list and null, and a video-only message passes an empty list and the thumbnail URL.
        List pictures = new ArrayList<>();
        String video = null;
        if (message.hasPic()) {
            pictures.addAll(message.pictures);
        } else {
            // getVideo() is non-null here because initViews reaches this method only for messages
            // with pictures or a video.
            video = message.getVideo().picUrl();
        }
        setupPictures(pictures, video, 0);
    }

    /**
     * Shared by both layouts; the caller passes the text and avatar views of whichever block stays
     * visible.
     */
    private void bindTopic(TextView topicContent, ImageView topicAvatar) {
        topicContent.setText(message.getTopic().content);
        GlideApp.with(getActivity())
                .load(message.getTopic().preferThumbnailUrl())
                .centerCrop()
                .placeholder(R.color.image_placeholder)
                .into(topicAvatar);
    }

    @Override
    protected int getQrSize() {
        return ResourceUtils.getDimen(R.dimen.share_qr_code_size);
    }

    @Override
    protected String getShareUrl() {
        return ShareLinks.INSTANCE.toLink(message);
    }

    @Override
    protected CardHelper<? extends TrackableItem> createShareHelper() {
        return new MessageCardHelper(getActivity());
    }

    /**
     * The cast matches the MessageCardHelper that createShareHelper returns and fails if
     * shareHelper holds any other CardHelper.
     */
    @Override
    protected void onImagesSaved(int imageCount, String contentPath, String bottomCardPath) {
        ((MessageCardHelper) shareHelper).shareMessageCard(
                imageCount, message, shareBundle, contentPath, bottomCardPath);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share_message_card;
    }
}
