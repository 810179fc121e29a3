/*
 * Binds a MessageDto into a feed card. onBind wires the click, dialog, picture, collapse,
 * drop-down, action, video, media, link and author listeners; each reads the current item through
 * getData() and checks isValid() first. bindData runs for each item and decides which of the
 * article, text, icon, video, picture grid, media, link and author sections are visible. An
 * article hides text, icon, video, pictures and media, and a shown video or media hides the link.
 * Taps that change an item are broadcast on GlobalBus as MessageChangedEvent or
 * PersonalUpdateChangedEvent along with the host. Subclasses change the subtitle, media hiding and
 * menu choice through the protected hooks.
 */
package com.weltatix.jike.business.core.viewholder.message;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.fastglide.request.ImageRequests;
import com.weltatix.jike.R;
import com.weltatix.jike.business.collection.CollectionHelper;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.business.core.viewholder.message.widget.MessageArticleLayout;
import com.weltatix.jike.business.feed.dislike.DislikeHelper;
import com.weltatix.jike.business.media.domain.MediaPlayInfo;
import com.weltatix.jike.business.personalupdate.create.ui.widget.LinkReferLayout;
import com.weltatix.jike.business.personalupdate.event.PersonalUpdateChangedEvent;
import com.weltatix.jike.business.personalupdate.ui.viewholder.PersonalUpdateBaseViewHolder;
import com.weltatix.jike.business.picture.domain.PictureViewOption;
import com.weltatix.jike.business.video.domain.AutoPlayManager;
import com.weltatix.jike.core.util.ViewClicks;
import com.weltatix.jike.data.message.MessageDto;
import com.weltatix.jike.data.message.PayloadDto;
import com.weltatix.jike.data.message.PictureUrlsDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateOriginalPostDto;
import com.weltatix.jike.event.message.MessageChangedEvent;
import com.weltatix.jike.global.GlobalBus;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.ui.DialogBuilders;
import com.weltatix.jike.lib.ui.ToastUtil;
import com.weltatix.jike.lib.ui.glide.transformation.BorderTransformation;
import com.weltatix.jike.lib.util.ClipboardUtil;
import com.weltatix.jike.lib.util.ContextUtil;
import com.weltatix.jike.lib.util.DisplayUtil;
import com.weltatix.jike.net.api.BulletinApi;
import com.weltatix.jike.net.api.EventTracker;
import com.weltatix.jike.ui.avatar.AvatarLoader;
import com.weltatix.jike.ui.avatar.AvatarOption;
import com.weltatix.jike.util.DialogUtil;
import com.weltatix.jike.view.widget.CollapseTextView;
import com.weltatix.jike.view.widget.GridPicLayout;
import com.weltatix.jike.view.widget.MediaAreaLayout;
import com.weltatix.jike.view.widget.VideoLayout;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;
import com.weltatix.jike.view.widget.popup.DropDownMenu;
import com.weltatix.jike.widget.touch.PressScaleEffect;
import com.weltatix.jike.widget.touch.TouchEffects;
import com.weltatix.jike.widget.view.ConvertView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageViewHolder extends JViewHolder<MessageDto> {
    /**
     * onBind null-checks ivDropDown, ivMessageCollect, layLinkRefer and layAuthor before wiring
     * them, so a layout may leave those out.
     */
    @BindView(R.id.iv_drop_down)
    protected ImageView ivDropDown;
    @BindView(R.id.lay_content)
    View layContent;
    @BindView(R.id.ctv_content)
    CollapseTextView ctvContent;
    @BindView(R.id.lay_article)
    MessageArticleLayout layArticle;
    @BindView(R.id.tv_message_subtitle)
    TextView tvMessageSubtitle;
    @BindView(R.id.iv_message_type)
    ImageView ivMessageType;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.iv_message_collect)
    ConvertView ivMessageCollect;
    @BindView(R.id.gl_pics)
    GridPicLayout glPics;
    @BindView(R.id.lay_media_area)
    MediaAreaLayout layMediaArea;
    @BindView(R.id.lay_video)
    VideoLayout layVideo;
    @BindView(R.id.lay_link_refer)
    LinkReferLayout layLinkRefer;
    @BindView(R.id.lay_author)
    View layAuthor;
    @BindView(R.id.iv_author)
    ImageView ivAuthor;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.lay_action)
    ActionLayoutStub layAction;

    // 打开下拉菜单时记录的自动播放状态，收藏打点时带上
    private boolean autoPlayed;
    // glPics 在布局中的原始上边距，非视频消息复用时恢复
    private int glPicsTopMargin;

    public MessageViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void onBind() {
        super.onBind();
        // Saves the layout's own top margin so that bindData can put it back on a non-video item
        // after a video item has set it to GridPicLayout.SPACING.
        glPicsTopMargin = ((ViewGroup.MarginLayoutParams) glPics.getLayoutParams()).topMargin;

        if (ivMessageCollect != null) {
            bindCollect(ivMessageCollect, this);
        }

        // A tap on the card opens the message, but only while the holder is valid.
        ViewClicks.clicks(itemView)
                .a(v -> isValid())
                .b(v -> Navigator.openMessage(itemView, getData()))
                .e();

        // This second chain on itemView asks for confirmation first. Confirming copies
        // getData().content to the clipboard and shows a toast, and cancelling does nothing.
        com.c.a.b.b_2.g(itemView)
                .a(v -> isValid())
                .b(v -> {
                    AlertDialog.Builder builder = DialogBuilders.create(itemView);
                    builder.b("复制消息全文")
                            .setPositiveButton("确定", (dialog, which) -> {
                                ClipboardUtil.copy(getData().content);
                                ToastUtil.show(R.string.toast_copy_all);
                            })
                            .setNegativeButton("取消", null);
                    DialogUtil.show(builder);
                })
                .e();

        glPics.setOnImageClickListener(new GridPicLayout.OnImageClickListener() {
            @Override
            public void onImageClick(View view, int position) {
                // A tap can arrive after the data is cleared, so a null item ends the handler
                // early.
                if (getData() == null) return;

                // The picture viewer opens only when the context resolves to an Activity. The
                // view_pic tracking below still runs when it does not.
                if (ContextUtil.findActivity(itemView.getContext()) instanceof Activity) {
                    PictureViewOption intent = new PictureViewOption(position, glPics.getPicData(), glPics.getPicRects());
                    intent.setMessageId(getData().id);
                    intent.setPageName(getData().pageName());
                    intent.setSourceView(view);
                    Navigator.openPicture(itemView.getContext(), intent);
                }

                PictureUrlsDto pic = glPics.getPicData().get(position);
                // The type is chosen in order gif, then long, then normal. For example, a picture
                // that is both gif and long is tracked as "gif".
                EventTracker.track(getData(), "view_pic", "type", pic.isGif() ? "gif" : pic.isLong() ? "long" : "normal");
            }

            @Override
            public void onPlaceholderClick(View itemView, int i) {
                if (getData() == null) return;

                // Marks the placeholder as ignored on the item's own picture entry. refreshItem
                // then redraws this card, and the posted event lets other views of the same
                // message update too.
                getData().getPictureUrls().get(i).ignorePlaceholder = true;
                refreshItem();
                GlobalBus.post(new MessageChangedEvent(getData(), getHost()));
            }
        });

        ctvContent.setLineLimits(14, 7);
        ctvContent.enableCollapse();
        // full_text tracking fires only on expand (collapsed is false) and only while the holder
        // is valid.
        ctvContent.setOnCollapseChangeListener(collapsed -> {
            if (!collapsed && isValid()) {
                EventTracker.track(getData(), "message_full_text");
            }
        });
        if (ivDropDown != null) {
            ViewClicks.clicks(ivDropDown)
                    .a(v -> isValid())
                    .e(v -> {
                        // Saved when the menu opens, because the collect callback built in
                        // createMenuItems reads this field later, when it tracks auto_play.
                        autoPlayed = AutoPlayManager.getInstance().shouldAutoPlay(getData());
                        new DropDownMenu(ivDropDown).setItems(createMenuItems(getData())).show();
                    });
        }
        // The action bar's host reads the live item. onActionChanged posts exactly one event:
        // PersonalUpdateChangedEvent when the message wraps a personal update, otherwise
        // MessageChangedEvent.
        layAction.setHost(new MessageActionHost(layAction.getContext()) {
            @Override
            protected MessageDto getMessage() {
                return getData();
            }

            @Override
            public void onActionChanged() {
                if (getMessage().hasPersonalUpdate()) {
                    GlobalBus.post(new PersonalUpdateChangedEvent(getMessage().getPersonalUpdate(), getHost()));
                    return;
                }
                GlobalBus.post(new MessageChangedEvent(getMessage(), getHost()));
            }
        });
        layVideo.setClickAction(info -> {
            if (isValid()) {
                Navigator.openVideo(itemView.getContext(), info, getData());
            }
        });
        layMediaArea.setAction(() -> {
            if (isValid()) {
                EventTracker.track(getData(), "play_music");
            }
        });
        if (layLinkRefer != null) {
            layLinkRefer.setOnClickLinkAction(() -> {
                if (isValid() && getData().hasPersonalUpdate()) {
                    EventTracker.track(getData().getPersonalUpdate(), "personal_update_source_detail");
                }
            });
        }
        if (layAuthor != null) {
            // The author tap needs both a valid holder and a non-null author, because openUser
            // receives getAuthor() directly.
            ViewClicks.clicks(layAuthor)
                    .a(v -> isValid())
                    .a(v -> getData().getAuthor() != null)
                    .e(v -> Navigator.openUser(itemView.getContext(), getData().getAuthor()));
        }
    }

    /**
     * Static so that other holders can reuse it. On a valid tap it toggles the collect state on
     * the view, refreshes the item, then tracks the collect. A press-scale touch effect is
     * attached as well.
     */
    public static void bindCollect(ConvertView ivMessageCollect, JViewHolder<MessageDto> holder) {
        ViewClicks.clicks(ivMessageCollect)
                .a(v -> holder.isValid())
                .c(v -> holder.getData())
                .b(dto -> {
                    CollectionHelper.toggleCollect(dto, ivMessageCollect, null, holder.getHost());
                    holder.updateItem();
                    CollectionHelper.trackCollect(dto);
                })
                .e();
        TouchEffects.attach(ivMessageCollect, new PressScaleEffect());
    }

    /**
     * The collect toggle is always the first item. Personal-update items follow when
     * isPersonalUpdate is true, and a dislike item comes last when the message has dislike
     * reasons.
     */
    protected List<DropDownMenu.Item> createMenuItems(MessageDto data) {
        List<DropDownMenu.Item> items = new ArrayList<>();
        items.add(CollectionHelper.createMenuItem(data.getCollect(),
                () -> CollectionHelper.toggleCollect(data, null, collected -> {
                    // A personal-update item is not refreshed here; only plain messages call
                    // updateItem.
                    if (!data.hasPersonalUpdate()) {
                        updateItem();
                    }
                    // Tracking uses the holder's current getData(). When that item has a video, it
                    // adds the auto_play value saved when the menu opened.
                    if (getData().getVideo() != null) {
                        CollectionHelper.trackCollectWithParam(getData(), "auto_play", autoPlayed);
                    } else {
                        CollectionHelper.trackCollect(getData());
                    }
                }, getHost())));
        if (isPersonalUpdate(data)) {
            items.addAll(PersonalUpdateBaseViewHolder.buildCommonMenuItems(itemView, data.getPersonalUpdate(), data.topic.id));
        }
        if (data.hasDislikeReason()) {
            items.add(DislikeHelper.createMenuItem(data.dislikeReasons, reason -> {
                // The card is removed from the host first. The dislike request and its tracking
                // then use the captured data and the chosen reason's payload and text.
                getHost().removeItem(getItemPosition());
                PayloadDto payload = reason.payload;
                BulletinApi.dislike(data, payload).e();
                DislikeHelper.trackDislike(payload, data.id, reason.text, data.pageName());
            }));
        }
        return items;
    }


    @Override
    public void bindData(MessageDto data, int position) {
        // The subtitle text comes from the overridable getSubtitle, which by default is the
        // creation time's display text.
        setSubtitle(tvMessageSubtitle, getSubtitle(data));

        // 内容区域
        boolean isArticle = data.isArticle();
        // Text shows only for non-articles with non-empty content. For example, an article shows
        // layArticle and hides the text, while a non-article with empty content hides the whole
        // layContent.
        boolean showContent = !isArticle && !TextUtils.isEmpty(data.content);
        boolean anyContent = isArticle || showContent;
        layContent.setVisibility(anyContent ? View.VISIBLE : View.GONE);
        if (anyContent) {
            layArticle.setVisibility(isArticle ? View.VISIBLE : View.GONE);
            if (isArticle) {
                layArticle.setMessage(data);
            }
            ctvContent.setVisibility(showContent ? View.VISIBLE : View.GONE);
            if (showContent) {
                ctvContent.setMessage(itemView, data);
            }
        }
        // icon
        boolean showIcon = !isArticle && !TextUtils.isEmpty(data.getIconUrl()) && !data.hasPersonalUpdate();
        ivMessageType.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        ((ViewGroup.MarginLayoutParams) divider.getLayoutParams()).topMargin = showIcon ? 0 : DisplayUtil.dp2Px(10.0F);
        divider.requestLayout();
        if (showIcon) {
            ImageRequests.with(ivMessageType.getContext())
                    .load(data.getIconUrl())
                    .transform(new BorderTransformation(DisplayUtil.density / 3.0F))
                    .overrideSize(Integer.MIN_VALUE)
                    .into(ivMessageType);
        }

        layAction.setData(new MessageActionData(data));
        // 收藏
        CollectionHelper.bindCollectState(data, ivMessageCollect);
        // 图片
        boolean isVideo = bindVideo(!isArticle, layVideo, data);
        // For example, a video message with pictures shows the grid with a SPACING top margin when
        // shouldHideMedia() is false, and hides both grid and media when it is true.
        boolean showPics = !isArticle
                && (!isVideo || !shouldHideMedia())
                && !data.getPictureUrls().isEmpty();
        glPics.setVisibility(showPics ? View.VISIBLE : View.GONE);
        if (showPics) {
            // The second argument is true only when the message has neither a video nor media.
            glPics.setPictures(data.getPictureUrls(), data.getVideo() == null && data.getMedia() == null);
            glPics.refresh();
            ((ViewGroup.MarginLayoutParams) glPics.getLayoutParams()).topMargin = isVideo ? GridPicLayout.SPACING : glPicsTopMargin;
            glPics.requestLayout();
        }
        // 媒体
        boolean showMedia = !isArticle
                && (!isVideo || !shouldHideMedia())
                && data.getMedia() != null;
        if (showMedia) {
            layMediaArea.setVisibility(View.VISIBLE);
            if (!data.hasPersonalUpdate()) {
                layMediaArea.setMedia(data.getMedia(), new MediaPlayInfo(data));
                layMediaArea.setMediaCard(data);
            } else {
                PersonalUpdateOriginalPostDto pu = (PersonalUpdateOriginalPostDto) data.getPersonalUpdate();
                layMediaArea.setMedia(data.getMedia(), new MediaPlayInfo(pu));
                layMediaArea.setMediaCard(pu);
            }
        } else {
            layMediaArea.setVisibility(View.GONE);
        }
        // 链接
        if (layLinkRefer != null) {
            // A link reference shows only when neither media nor a video is shown.
            boolean showLink = data.getLinkInfo() != null && !showMedia && !isVideo;
            layLinkRefer.setVisibility(showLink ? View.VISIBLE : View.GONE);
            if (showLink) {
                layLinkRefer.setData(data.getLinkInfo());
            }
        }
        // 作者
        if (layAuthor != null) {
            if (data.getAuthor() != null) {
                layAuthor.setVisibility(View.VISIBLE);
                if (ivAuthor != null) {
                    AvatarLoader.load(data.getAuthor(), ivAuthor, AvatarOption.builder().borderWidth(0).build());
                }
                if (tvAuthor != null) {
                    // Renders the author name in dark grey, followed by "发布" in light grey,
                    // through Html.fromHtml.
                    tvAuthor.setText(Html.fromHtml(String.format(Locale.CHINA,
                            "<font color=\"#404040\">%s</font> <font color=\"#bfbfbf\">发布</font>",
                            data.getAuthor().screenName())));
                }
            } else {
                layAuthor.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static helper. A null or empty subtitle hides the view, and the old text is left untouched.
     */
    public static void setSubtitle(TextView tvMessageSubtitle, String subtitle) {
        boolean showSubtitle = !TextUtils.isEmpty(subtitle);
        tvMessageSubtitle.setVisibility(showSubtitle ? View.VISIBLE : View.GONE);
        if (showSubtitle) {
            tvMessageSubtitle.setText(subtitle);
        }
    }

    /**
     * A video shows only when needVideo is true and the message has its own video or an
     * original-post video. Its own video takes precedence. For example, needVideo false hides the
     * layout and returns false whatever the data holds.
     */
    public static boolean bindVideo(boolean needVideo, VideoLayout layVideo, MessageDto data) {
        boolean isVideo = needVideo && (data.hasVideo() || data.hasOriginalPostVideo());
        layVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        if (isVideo) {
            if (data.hasVideo()) {
                layVideo.setVideo(data);
            } else {
                layVideo.setVideo((PersonalUpdateOriginalPostDto) data.getPersonalUpdate());
            }
        }
        return isVideo;
    }

    /**
     * True only when the host reports this holder at index 0 counted from the end.
     */
    @Override
    public boolean isLast(int position) {
        return getHost().indexFromEnd(this) == 0;
    }

    public void resetCollapse() {
        ctvContent.collapse();
    }

    protected String getSubtitle(MessageDto data) {
        return data.createdAt.toDisplayText();
    }

    /**
     * Default hooks. Subclasses may hide video-side media or change which messages get
     * personal-update menu items.
     */
    protected boolean shouldHideMedia() {
        return false;
    }

    protected boolean isPersonalUpdate(MessageDto data) {
        return data.hasPersonalUpdate();
    }

    @Override
    public void onPayload(int type, Object data) {
        // Base payload handling runs first, and then the payload is forwarded to the video layout
        // when one is bound.
        super.onPayload(type, data);
        if (layVideo != null) {
            layVideo.handlePayload(type, data);
        }
    }
}
