/*
 * Renders a compact preview of a personal update inside a rounded card. initView inflates and
 * binds the views once. bindData then resets every view to one default state and fills the text,
 * thumbnail, topic strip and media according to the update's concrete type. A deleted or missing
 * target shows only the deleted placeholder, and a second repost without its own text is shown by
 * calling bindData again on the update it reposts. Clicks on the card open the bound update's
 * detail page and then run the optional clickAction.
 */
package com.weltatix.jike.view.widget.refer;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.fastglide.request.FastGlide;
import com.weltatix.jike.R;
import com.weltatix.jike.core.function.CancelHandle;
import com.weltatix.jike.core.rx.RxViews;
import com.weltatix.jike.data.message.MessageDto;
import com.weltatix.jike.data.message.PictureUrlsDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateCustomTopicCreatedDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateOriginalPostDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateRepostDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateSecondRepostDto;
import com.weltatix.jike.data.topic.TopicDto;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.view.RoundRectHelper;
import com.weltatix.jike.ui.image.AvatarLoader;
import com.weltatix.jike.ui.image.ImageOptions;
import com.weltatix.jike.view.binding.DataBindable;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;
import com.weltatix.jike.view.widget.SingleMultiMediaLayout;

/**
 * 个人动态引用组件
 */


public class PersonalUpdateReferLayout extends BaseReferLayout implements DataBindable<PersonalUpdateDto> {


    @BindView(R.id.lay_gradual)
    GradualLinearLayout layGradual;
    @BindView(R.id.lay_deleted)
    View layDeleted;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.lay_topic_content)
    View layTopicContent;
    @BindView(R.id.tv_topic_content)
    TextView tvTopicContent;
    @BindView(R.id.lay_media)
    SingleMultiMediaLayout layMedia;

    /**
     * Optional callback run after the detail page is opened; it stays null until setClickAction is
     * called, and the click handler checks for null.
     */
    CancelHandle clickAction;

    public PersonalUpdateReferLayout(Context context) {
        this(context, null);
    }

    public PersonalUpdateReferLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalUpdateReferLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_personal_update_refer, this);
        // Gives this whole view rounded corners, with a fixed background color and the radius
        // taken from resources.
        RoundRectHelper.applyRoundRect(this, ContextCompat.getColor(getContext(), R.color.light_grayish_blue_f2f5), (int) getResources().getDimension(R.dimen.personal_update_refer_round_rect_radius));

        // In the layout editor preview the views are inflated but not bound, so the fields stay
        // null there. gradualEnabled comes from the base class; when it is false, the card's
        // gradual effect is turned off.
        if (!isInEditMode()) {
            ButterKnife.bind(this);
            if (!gradualEnabled) {
                layGradual.disableGradual();
            }
        }
    }

    @Override
    public void bindData(PersonalUpdateDto personalUpdateDto, boolean targetDeleted) {
        // 点击后打开动态详情，再通知外部的点击回调
        RxViews.clicks(layGradual).b(model -> {
            // A click does nothing when no update was bound or gradualEnabled is false; otherwise
            // navigation comes first and the external callback second.
            if (personalUpdateDto != null && gradualEnabled) {
                Navigator.openPersonalUpdate(layGradual.getContext(), personalUpdateDto.id, personalUpdateDto.pageName());
                if (clickAction != null) {
                    clickAction.call();
                }
            }
        }).e();
        // Every call starts from this default state, with the card visible and the extras hidden,
        // so nothing from an earlier bind carries over. The recursive call for a second repost
        // relies on this as well.
        layDeleted.setVisibility(GONE);
        layGradual.setVisibility(VISIBLE);
        ivPic.setVisibility(VISIBLE);
        layTopicContent.setVisibility(GONE);
        layMedia.setVisibility(GONE);
        tvContent.setText("");
        tvTopicContent.setText("");
        // 目标已被删除
        if (targetDeleted) {
            layDeleted.setVisibility(VISIBLE);
            layGradual.setVisibility(GONE);
        }
        // 目标没被删除
        else {
            // These options are used only for the avatar fallbacks below; every other image goes
            // through loadImage.
            ImageOptions imageOptions = ImageOptions.builder().placeholder(0).build();
            // 创建了自定义 topic
            if (personalUpdateDto instanceof PersonalUpdateCustomTopicCreatedDto) {
                PersonalUpdateCustomTopicCreatedDto dto = (PersonalUpdateCustomTopicCreatedDto) personalUpdateDto;
                // Only the first topic and the first user are used, so both lists must be
                // non-empty; for user A and topic B the text reads A创建了主题「B」.
                TopicDto topic = dto.topics.get(0);
                loadImage(topic.preferSquareThumbnailPicUrl(), ivPic);
                tvContent.setText(String.format("%s创建了主题「%s」", dto.users.get(0).screenName(), topic.content));
            }
            // 原创动态
            else if (personalUpdateDto instanceof PersonalUpdateOriginalPostDto) {
                PersonalUpdateOriginalPostDto originPost = (PersonalUpdateOriginalPostDto) personalUpdateDto;
                StringBuilder builder = new StringBuilder();
                builder.append(originPost.users.get(0).screenName());
                // Text precedence is own content, then pictures, then a link. The link case has no
                // colon, so it reads like Name分享了链接「Title」. With none of the three, only the
                // screen name is shown.
                if (originPost.hasContent()) {
                    builder.append(": ");
                    builder.append(originPost.getContent());
                } else if (!originPost.pictureUrls.isEmpty()) {
                    builder.append(": ");
                    builder.append("分享了图片");
                } else if (originPost.linkInfo != null) {
                    builder.append("分享了");
                    builder.append(originPost.hasAudioLink() ? "音乐" : "链接");
                    builder.append(String.format("「%s」", originPost.linkInfo.title));
                }
                tvContent.setText(builder.toString());
                // Thumbnail precedence mirrors the text: the first picture, then the link's
                // picture if it has one, otherwise the author's avatar.
                if (!originPost.pictureUrls.isEmpty()) {
                    loadImage(originPost.pictureUrls.get(0).preferThumbnailUrl(), ivPic);
                } else if (originPost.linkInfo != null && originPost.linkInfo.hasPic()) {
                    loadImage(originPost.linkInfo.pictureUrl, ivPic);
                } else {
                    AvatarLoader.load(originPost.users.get(0), ivPic, imageOptions);
                }
                if (originPost.hasTopicTag()) {
                    layTopicContent.setVisibility(VISIBLE);
                    tvTopicContent.setText(originPost.topics.get(0).content);
                }
                // The media strip is visible only when bindMedia reports true for this post.
                layMedia.setVisibility(layMedia.bindMedia(originPost) ? VISIBLE : GONE);
            }
            // 一次转发
            else if (personalUpdateDto instanceof PersonalUpdateRepostDto) {
                PersonalUpdateRepostDto dto = (PersonalUpdateRepostDto) personalUpdateDto;
                // With its own text, the repost shows the reposter's avatar and "Name: text".
                // Without it, the reposted message stands in: its content becomes the text and its
                // title goes in the topic strip.
                if (dto.hasContent()) {
                    AvatarLoader.load(dto.users.get(0), ivPic, imageOptions);
                    tvContent.setText(String.format("%s: %s", dto.users.get(0).screenName(), dto.getContent()));
                } else {
                    MessageDto message = dto.message;
                    // dto.message is expected to be non-null here; the assert is only evaluated
                    // when assertions are enabled.
                    assert message != null;
                    // Image precedence is video thumbnail, then media cover, then first picture,
                    // and finally the square thumbnail of the message's topic, which needs
                    // message.topic to be set.
                    if (message.getVideo() != null) {
                        loadImage(message.getVideo().thumbnailUrl, ivPic);
                    } else if (message.getMedia() != null) {
                        loadImage(message.getMedia().coverUrl, ivPic);
                    } else if (message.hasPic()) {
                        loadImage(((PictureUrlsDto) message.getPictureUrls().get(0)).preferThumbnailUrl(), ivPic);
                    } else {
                        loadImage(message.topic.preferSquareThumbnailPicUrl(), ivPic);
                    }
                    tvContent.setText(message.content);
                    layTopicContent.setVisibility(VISIBLE);
                    tvTopicContent.setText(message.title);
                }
            }
            // 二次转发
            else if (personalUpdateDto instanceof PersonalUpdateSecondRepostDto) {
                PersonalUpdateSecondRepostDto dto = (PersonalUpdateSecondRepostDto) personalUpdateDto;
                if (dto.hasContent()) {
                    AvatarLoader.load(dto.users.get(0), ivPic, imageOptions);
                    tvContent.setText(String.format("%s: %s", dto.users.get(0).screenName(), dto.getContent()));
                } else {
                    PersonalUpdateDto repostDto = dto.repostPersonalUpdate;
                    // Rebinds this view with the inner update, which resets all views again and
                    // registers a click handler for the inner update. A null or already deleted
                    // inner update is shown as deleted.
                    bindData(repostDto, repostDto == null || repostDto.isTargetDeleted());
                }
            }
            // not support type
            else {
                // An unknown subtype hides the card, and because the reset left the deleted
                // placeholder hidden, the view shows neither.
                layGradual.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setClickAction(CancelHandle handle) {
        this.clickAction = handle;
    }

    @Override
    public void onEvent(int what, Object arg) {
    }

    /**
     * Loads the URL as a center-cropped bitmap into the given view, without the ImageOptions used
     * for avatars.
     */
    private static void loadImage(String url, ImageView imageView) {
        FastGlide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .centerCrop()
                .into(imageView);
    }
}
