/*
 * Builds share payloads for messages, topics, user cards, web pages, dailies, packages and the app
 * itself, and shows them in a share panel inside a dialog. The share methods bind the dialog's
 * views with ButterKnife and fill a ShareContent builder with title, text, images and link. Unless
 * they return early for an unsupported type, they then take the panel entries from ShareAction,
 * store a new SharePanel in the instance and finish in showSharePanel, which wires closing and
 * cancelling and records analytics. Share links are a fixed base URL and path, plus the current
 * account's username and, for a known share type, a utm_source tag.
 */
package com.weltatix.jike.business.sso.share;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.business.sso.ShareAction;
import com.weltatix.jike.business.sso.SharePanel;
import com.weltatix.jike.business.sso.ui.ShareCardActivity;
import com.weltatix.jike.business.video.player.VideoPlayerHolder;
import com.weltatix.jike.core.AppConfig;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.core.callback.BoolCallback;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.util.TimeFormatter;
import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.data.neo.server.meta.topic.Topic;
import com.weltatix.jike.data.neo.server.meta.type.Daily;
import com.weltatix.jike.data.neo.server.meta.type.message.Answer;
import com.weltatix.jike.data.neo.server.meta.type.message.Comment;
import com.weltatix.jike.data.neo.server.meta.type.message.Message;
import com.weltatix.jike.data.neo.server.meta.type.message.OfficialMessage;
import com.weltatix.jike.data.neo.server.meta.type.message.OriginalPost;
import com.weltatix.jike.data.neo.server.meta.type.message.Question;
import com.weltatix.jike.data.neo.server.meta.type.message.Repost;
import com.weltatix.jike.data.neo.server.meta.type.message.UgcMessage;
import com.weltatix.jike.global.AccountHolder;
import com.weltatix.jike.hybrid.HybridPayloadShare;
import com.weltatix.jike.model.analytics.Analytics;
import com.weltatix.jike.network.ApiUrls;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.ui.image.AvatarLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShareHelper {

    /**
     * Replaced by each share method before showSharePanelWith reads it, so it always holds the
     * panel of the latest share call on this instance.
     */
    private SharePanel sharePanel;
    /**
     * Container that SharePanel.show lays its entries into.
     */
    @BindView(R.id.lay_share_container)
    ViewGroup mLayContainer;
    /**
     * Cancel view whose click reports a cancelling close.
     */
    @BindView(R.id.tv_cancel)
    View mTvCancel;

    /**
     * Returns a new instance on every call, so the bound views and the stored panel are never
     * shared between two dialogs.
     */
    public static ShareHelper create() {
        return new ShareHelper();
    }

    private ShareHelper() {
    }

    /**
     * Uses the default share type "Weibo", which maps to utm_source=weibo; most share texts in
     * this class pass their links through this overload.
     */
    public static String addUtmSource(String url) {
        return addUtmSource(url, "Weibo");
    }

    public static String addUtmSource(String url, String shareType) {
        if (!TextUtils.isEmpty(url)) {
            String utmSource = "";
            switch (shareType) {
                case "Weibo":
                    utmSource = "weibo";
                    break;
                case "WeChatSession":
                    utmSource = "wechat_session";
                    break;
                case "WeChatTimeline":
                    utmSource = "wechat_timeline";
                    break;
                case "QQ":
                    utmSource = "qq";
                    break;
                case "QZone":
                    utmSource = "qzone";
                    break;
                case "MessageCard":
                    utmSource = "message_card";
                    break;
                case "PersonalUpdateCard":
                    utmSource = "post_card";
                    break;
                case "TopicCard":
                    utmSource = "topic_card";
                    break;
                case "CommentCard":
                    utmSource = "comment_card";
                    break;
                case "ProfileCard":
                    utmSource = "profile_card";
                    break;
            }
            // An empty mapping leaves the url untouched, so the plain URL helpers can pass "" to
            // skip tagging.
            if (!TextUtils.isEmpty(utmSource)) {
                // Uri.appendQueryParameter would add a second utm_source beside an existing one,
                // so an existing value is replaced instead.
                if (!Uri.parse(url).getQueryParameterNames().contains("utm_source")) {
                    url = Uri.parse(url).buildUpon()
                            .appendQueryParameter("utm_source", utmSource)
                            .build()
                            .toString();
                } else {
                    Logger.d("replace query %s for url %s", "utm_source", url);
                    url = TimeFormatter.replaceQueryParam(url, "utm_source", utmSource);
                }
            }
        }
        return url;
    }

    /**
     * Shares a web payload supplied through the hybrid bridge; the buttons listed in the payload
     * decide which panel entries ShareAction offers.
     */
    public void shareHybridPayload(Activity act, Dialog dlg, HybridPayloadShare share) {
        ButterKnife.bind(this, dlg);

        ShareContent.ShareContentBuilder builder = ShareContent.newBuilder("WEB");
        builder.setTitle(share.getTitle());
        builder.setDescription(share.getTitle());
        // Only the text copy gets the utm tag; the link and original URL are set to the raw
        // payload URL.
        builder.setShareText(String.format("%s %s %s", share.getTitle(), share.getDesc(), addUtmSource(share.getLinkUrl())));
        builder.setLinkUrl(share.getLinkUrl());
        builder.setOriginalUrl(share.getLinkUrl());
        // Image fields are left unset when the payload has no image, so a single-image list is
        // never built around an empty value.
        if (!TextUtils.isEmpty(share.getImageUrl())) {
            builder.setImageUrl(share.getImageUrl());
            builder.setImageUrls(Collections.singletonList(share.getImageUrl()));
        }
        ShareContent content = builder.build();
        ShareAction action = new ShareAction.ShareActionBuilder(act, content)
                .setButtons(share.getButtons());

        sharePanel = new SharePanel(act);
        sharePanel.setItems(action.items);

        showSharePanel(act, dlg, content);
    }

    /**
     * Chooses text, title, slogan and images by message subclass and, for reposts, by target type
     * and by whether the repost text is empty or the target deleted. Question and Answer set
     * shareCard, which selects the asMessage entry set; every other branch uses asTextMessage. Any
     * other subclass returns before a panel is built, so nothing is shown for it.
     */
    private void shareUgcMessage(Activity act, Dialog dlg, UgcMessage msg) {
        boolean shareCard = false;

        ButterKnife.bind(this, dlg);

        ShareContent.ShareContentBuilder builder = ShareContent.newBuilder("PERSONAL_UPDATE");
        builder.setId(msg.id);
        builder.setTargetId(msg.id);
        // Copied into recordShare's analytics data as the pageName key.
        builder.getExtras().putString("pageName", msg.sourcePageName());

        // Stays "" on paths that never find a URL; addUtmSource returns "" unchanged, so no link
        // appears in the text and the link URL is empty.
        String shareUrl = "";

        if (msg instanceof Repost) {
            Repost repost = (Repost) msg;
            // 转发官方消息
            if ("OFFICIAL_MESSAGE".equals(repost.targetType)) {
                // With empty repost text and a deleted target, the text ends up as only the
                // reposter's name, the fixed prefix and the via suffix, because shareUrl stays "".
                StringBuilder text = new StringBuilder();
                text.append(repost.user.screenName());
                boolean targetDeleted = repost.isTargetDeleted();
                if (TextUtils.isEmpty(repost.getContent())) {
                    text.append("分享了消息: ");
                    if (!targetDeleted) {
                        text.append(repost.target.content).append(" ");
                        // Links to the reposted official message, not the repost itself, when the
                        // repost adds no text of its own.
                        shareUrl = getMessageShareUrl(repost.target);
                    }
                    text.append(addUtmSource(shareUrl));
                } else {
                    text.append("发布了动态: ").append(repost.getContent()).append(" ");
                    shareUrl = getMessageShareUrl(repost);
                    text.append(addUtmSource(shareUrl));
                }
                builder.setShareText(text.append(ResourceUtils.getString(R.string.via_jike))
                        .toString());

                // Images and slogan come from the target, so they are read only when it still
                // exists.
                if (!targetDeleted) {
                    if (repost.target.hasPic()) {
                        builder.setImageUrls(repost.target.getPictureUrls());
                    }
                    builder.setSlogan(String.format(Locale.CHINA, "来自「%s」", repost.target.topic.content));
                    // Uses the first picture's thumbnail when the target has pictures; otherwise
                    // it falls back to the target topic's thumbnail.
                    builder.setImageUrl(repost.target.hasPic()
                            ? repost.target.pictures.get(0).preferThumbnailUrl()
                            : repost.target.topic.preferThumbnailUrl());
                }

                String title;
                // The target's text is quoted only when the repost is empty and the target is
                // still present; otherwise the repost's own text is the title.
                if (TextUtils.isEmpty(repost.getContent()) && !targetDeleted) {
                    title = String.format(Locale.CHINA, "%s分享了消息:「%s」", repost.user.screenName(), repost.target.content);
                } else {
                    title = String.format(Locale.CHINA, "%s", repost.getContent());
                }
                builder.setTitle(title);
                builder.setDescription(title);
            }
            // 转发问题
            else if ("QUESTION".equals(repost.targetType)) {
                StringBuilder text = new StringBuilder();
                boolean existRepostContent = !TextUtils.isEmpty(repost.content);
                boolean targetDeleted = repost.target.isDeleted();
                // When the repost has its own text or the question is deleted, the title, link and
                // slogan describe the repost itself. Otherwise they describe the question and link
                // to it.
                String title = existRepostContent || targetDeleted ?
                        String.format("%s发布了动态: 「%s」", repost.user.screenName(), repost.content) :
                        String.format("%s分享了问题: 「%s」", repost.user.screenName(), ((Question) repost.target).title);
                shareUrl = existRepostContent || targetDeleted ? getMessageShareUrl(repost) :
                        getMessageShareUrl(repost.target);
                builder.setShareText(text.append(title)
                        .append(addUtmSource(shareUrl))
                        .append(ResourceUtils.getString(R.string.via_jike))
                        .toString());
                // Reassigned after the share text is built: the text keeps the formatted sentence,
                // while the title and description get the bare text.
                title = existRepostContent || targetDeleted ? repost.content : ((Question) repost.target).title;
                // A deleted target gets the fixed app slogan. A question reposted with text names
                // the asker, and one reposted without text names the question's topic.
                String slogan = targetDeleted ?
                        "拾光app: 身边最有意思的人都在玩了" :
                        existRepostContent ?
                                String.format("%s 的问题", ((Question) repost.target).user.screenName()) :
                                String.format("来自「%s」", ((Question) repost.target).topic.content);

                builder.setTitle(title);
                builder.setDescription(title);
                builder.setSlogan(slogan);
            }
            // 转发回答
            else if ("ANSWER".equals(repost.targetType)) {
                StringBuilder text = new StringBuilder();
                boolean existRepostContent = !TextUtils.isEmpty(repost.content);
                boolean targetDeleted = repost.target.isDeleted();
                String title = existRepostContent || targetDeleted ?
                        String.format("%s发布了动态: 「%s」", repost.user.screenName(), repost.content) :
                        String.format("%s分享了回答: 「%s」", repost.user.screenName(), ((Answer) repost.target).question.title);
                // As with questions, the link goes to the answer only when the repost adds nothing
                // and the answer still exists.
                shareUrl = existRepostContent || targetDeleted ? getMessageShareUrl(repost) :
                        getMessageShareUrl(repost.target);
                builder.setShareText(text.append(title)
                        .append(addUtmSource(shareUrl))
                        .append(ResourceUtils.getString(R.string.via_jike))
                        .toString());
                title = existRepostContent || targetDeleted ? repost.content : ((Answer) repost.target).question.title;
                String slogan = targetDeleted ?
                        "拾光app: 身边最有意思的人都在玩了" :
                        String.format("%s 的回答", ((Answer) repost.target).user.screenName());

                builder.setTitle(title);
                builder.setDescription(title);
                builder.setSlogan(slogan);
            }
            //转发个人动态
            else {
                // Ends the share before a panel is built when the repost target is not a user
                // post, because the code below needs the target's user.
                if (!(repost.target instanceof UgcMessage)) return;
                shareUrl = getMessageShareUrl(repost);
                User user = repost.user;
                User targetUser = ((UgcMessage) repost.target).user;
                if (repost.hasContent()) {
                    builder.setShareText(String.format("%s:「%s」 %s%s",
                            user.screenName(),
                            repost.getContent(),
                            addUtmSource(shareUrl),
                            ResourceUtils.getString(R.string.via_jike)));
                    builder.setTitle(String.format("%s:「%s」", user.screenName(), repost.getContent()));
                    builder.setDescription(String.format("%s:「%s」", user.screenName(), repost.getContent()));
                } else {
                    // When the target post has no user, the name part is left out and the title
                    // names only the reposter.
                    String title = String.format("%s分享了%s动态",
                            user.screenName(),
                            targetUser != null ? targetUser.screenName() + "的" : "");
                    builder.setShareText(String.format("%s %s%s",
                            title,
                            addUtmSource(shareUrl),
                            ResourceUtils.getString(R.string.via_jike)));
                    builder.setTitle(title);
                    builder.setDescription(title);
                }
                // The avatar thumbnail becomes the image only when AvatarLoader allows loading for
                // this user.
                if (AvatarLoader.shouldLoad(user)) {
                    builder.setImageUrl(user.avatarImage.preferThumbnailUrl());
                }
                builder.setSlogan("拾光app: 身边最有意思的人都在玩了");
            }
        }
        //个人动态
        else if (msg instanceof OriginalPost) {
            OriginalPost ud = (OriginalPost) msg;
            User user = ud.user;
            StringBuilder content = new StringBuilder();
            content.append(user.screenName()).append("发布了动态:");
            // A link takes precedence over pictures: a post with linkInfo never sets image URLs,
            // even if it also has pictures.
            if (ud.linkInfo != null) {
                if (TextUtils.isEmpty(msg.getContent())) {
                    content.append("分享链接");
                }
            } else if (ud.hasPic()) {
                if (TextUtils.isEmpty(msg.getContent())) {
                    content.append("分享图片");
                }
                builder.setImageUrls(ud.getPictureUrls());
                builder.setImageUrl(ud.pictures.get(0).preferThumbnailUrl());
            }
            // The avatar is set independently of the link or picture branch above.
            if (user.avatarImage != null) {
                builder.setAvatarUrl(user.avatarImage.preferThumbnailUrl());
            }
            content.append(" ");
            if (!TextUtils.isEmpty(msg.getContent())) {
                content.append(msg.getContent()).append(" ");
            }
            shareUrl = getMessageShareUrl(msg);
            content.append(addUtmSource(shareUrl))
                    .append(ResourceUtils.getString(R.string.via_jike));
            builder.setShareText(content.toString());
            String shareTitle;
            // Empty post text gives a title chosen in the same link, then picture, order as the
            // text prefix; otherwise the post text itself is the title.
            if (TextUtils.isEmpty(msg.getContent())) {
                if (ud.linkInfo != null) {
                    shareTitle = String.format(Locale.CHINA, "%s分享了链接", user.screenName());
                } else if (ud.hasPic()) {
                    shareTitle = String.format(Locale.CHINA, "%s分享了图片", user.screenName());
                } else {
                    shareTitle = String.format(Locale.CHINA, "%s发布了动态", user.screenName());
                }
            } else {
                shareTitle = msg.getContent();
            }
            builder.setTitle(shareTitle);
            builder.setDescription(shareTitle);
            // Posts with a topic name it in the slogan; the others use the fixed app slogan.
            builder.setSlogan(ud.hasTopic() ?
                    String.format(Locale.CHINA, "来自「%s」", ud.topic.content) :
                    "拾光app: 身边最有意思的人都在玩了");
        } else if (msg instanceof Question) {
            Question q = (Question) msg;
            shareCard = true;
            String userName = q.user.screenName();
            String title = String.format("「%s」", q.title);
            shareUrl = getMessageShareUrl(q);
            builder.setShareText(userName + "提了问题:" + title + " " + addUtmSource(shareUrl) +
                    ResourceUtils.getString(R.string.via_jike));
            if (q.hasPic()) {
                builder.setImageUrls(q.getPictureUrls());
                builder.setImageUrl(q.pictures.get(0).preferThumbnailUrl());
            }
            String shareTitle = q.title;
            builder.setTitle(shareTitle);
            builder.setDescription(shareTitle);
            builder.setSlogan(String.format("来自「%s」", q.topic.content));
        } else if (msg instanceof Answer) {
            shareCard = true;
            Answer answer = (Answer) msg;
            String userName = answer.user.screenName();
            String title = String.format("「%s」", answer.question.title);
            shareUrl = getMessageShareUrl(answer);
            builder.setShareText(userName + "回答了问题:" + title + " " + addUtmSource(shareUrl) +
                    ResourceUtils.getString(R.string.via_jike));
            String shareTitle = answer.question.title;
            builder.setTitle(shareTitle);
            builder.setDescription(shareTitle);
            builder.setSlogan(String.format("「%s」的回答", answer.user.screenName()));
        } else {
            return;
        }

        // Set once for every supported branch after the type-specific URL has been chosen.
        builder.setLinkUrl(shareUrl);
        builder.setMessage(msg);

        ShareContent content = builder.build();

        sharePanel = new SharePanel(act);
        // Question and answer shares use the message entry set; all other user posts get the text
        // entry set.
        ShareAction action = shareCard ? new ShareAction.ShareActionBuilder(act, content).asMessage() :
                new ShareAction.ShareActionBuilder(act, content).asTextMessage();
        sharePanel.setItems(action.items);

        showSharePanel(act, dlg, content);
    }

    /**
     * Shares a pre-rendered poster: the poster URL is the main image and the white logo is the
     * only entry in the image list. The text links to the message with the poster-share tag.
     */
    public void shareOfficialMessageCard(Activity act, Dialog dlg, OfficialMessage msg, String posterImageUrl, String whiteLogoImageUrl) {
        ButterKnife.bind(this, dlg);

        ShareContent.ShareContentBuilder builder = ShareContent.newBuilder("MESSAGE_CARD");
        builder.setId(msg.id);
        builder.setImageUrl(posterImageUrl);
        builder.setImageUrls(Collections.singletonList(whiteLogoImageUrl));

        String desc = String.format(Locale.CHINA, "详情点击:%s%s",
                getMessageShareUrl(msg, "Weibo"),
                ResourceUtils.getString(R.string.via_jike));
        builder.setShareText(desc);

        ShareContent content = builder.build();

        ShareAction action = new ShareAction.ShareActionBuilder(act, content).asCard();

        sharePanel = new SharePanel(act);
        sharePanel.setItems(action.items);

        showSharePanel(act, dlg, content);
    }

    /**
     * Same card pattern as the message card, with a recommendation text that links to the topic.
     */
    public void shareTopicCard(Activity act, Dialog dlg, Topic topic, String posterImageUrl, String whiteLogoImageUrl) {
        ButterKnife.bind(this, dlg);

        ShareContent.ShareContentBuilder builder = ShareContent.newBuilder("TOPIC_CARD");
        builder.setId(topic.id);
        builder.setImageUrl(posterImageUrl);
        builder.setImageUrls(Collections.singletonList(whiteLogoImageUrl));

        String title = String.format(Locale.CHINA, "推荐一个 @拾光 上的主题:「%s」%s",
                topic.content,
                getTopicUrl(topic.id, "Weibo"));
        builder.setShareText(title);

        ShareContent content = builder.build();

        ShareAction action = new ShareAction.ShareActionBuilder(act, content).asCard();

        sharePanel = new SharePanel(act);
        sharePanel.setItems(action.items);

        showSharePanel(act, dlg, content);
    }

    /**
     * The recommend flag only changes the content type, which also reaches analytics as
     * contentType.
     */
    public void shareCommentCard(Activity act, Dialog dlg, Comment comment, boolean isRecommendComment, String posterImageUrl, String whiteLogoImageUrl) {
        ButterKnife.bind(this, dlg);

        ShareContent.ShareContentBuilder builder = ShareContent.newBuilder(
                isRecommendComment ? "RECOMMEND_COMMENT_CARD" : "NORMAL_COMMENT_CARD");

        builder.setId(comment.id);
        builder.setImageUrl(posterImageUrl);
        builder.setImageUrls(Collections.singletonList(whiteLogoImageUrl));

        // Empty comment text leaves out the quoted part, so the text is just the fixed prefix
        // followed by the link.
        String contentText = TextUtils.isEmpty(comment.getTextContent()) ? "" : String.format(Locale.CHINA,
                "「%s」", TimeFormatter.ellipsize(comment.getTextContent(), 50, 50));

        builder.setShareText(String.format(Locale.CHINA,
                "分享一条 @拾光 上的评论:%s%s",
                contentText,
                getShareUrl(comment.targetType, comment.targetId, "Weibo")));

        ShareContent content = builder.build();

        ShareAction action = new ShareAction.ShareActionBuilder(act, content).asCard();

        sharePanel = new SharePanel(act);
        sharePanel.setItems(action.items);
        showSharePanel(act, dlg, content);
    }

    /**
     * Card share for a user post; apart from its content type it matches the official message
     * card.
     */
    public void sharePersonalUpdateCard(Activity act, Dialog dlg, UgcMessage msg, String posterImageUrl, String whiteLogoImageUrl) {
        ButterKnife.bind(this, dlg);

        ShareContent.ShareContentBuilder builder = ShareContent.newBuilder("PERSONAL_UPDATE_CARD");
        builder.setId(msg.id);
        builder.setImageUrl(posterImageUrl);
        builder.setImageUrls(Collections.singletonList(whiteLogoImageUrl));

        String desc = String.format(Locale.CHINA, "详情点击:%s%s",
                getMessageShareUrl(msg, "Weibo"),
                ResourceUtils.getString(R.string.via_jike));
        builder.setShareText(desc);

        ShareContent content = builder.build();

        ShareAction action = new ShareAction.ShareActionBuilder(act, content).asCard();

        sharePanel = new SharePanel(act);
        sharePanel.setItems(action.items);

        showSharePanel(act, dlg, content);
    }

    /**
     * The profile card's id is the username set by createProfileCardBuilder, which recordShare
     * reports as the content id.
     */
    public void shareProfileCard(Activity act, Dialog dlg, User user, String posterImageUrl, String whiteLogoImageUrl) {
        ButterKnife.bind(this, dlg);

        ShareContent.ShareContentBuilder builder = createProfileCardBuilder(user.username);
        builder.setImageUrl(posterImageUrl);
        builder.setImageUrls(Collections.singletonList(whiteLogoImageUrl));
        String title = String.format(Locale.CHINA, "分享图片:%s%s",
                getUserUrl(user.username, "Weibo"),
                ResourceUtils.getString(R.string.via_jike));
        builder.setShareText(title);

        ShareContent content = builder.build();

        ShareAction action = new ShareAction.ShareActionBuilder(act, content).asCard();

        sharePanel = new SharePanel(act);
        sharePanel.setItems(action.items);

        showSharePanel(act, dlg, content);
    }

    /**
     * Public so other code can start a profile-card payload with the same content type and id.
     */
    public static ShareContent.ShareContentBuilder createProfileCardBuilder(String username) {
        ShareContent.ShareContentBuilder builder = ShareContent.newBuilder("PROFILE_CARD");
        builder.setId(username);
        return builder;
    }

    //分享
    public void shareMessage(Activity act, Dialog dlg, Message msg) {
        // Any Message that is neither official nor user-created is ignored and no panel is shown.
        if (msg instanceof OfficialMessage) {
            shareOfficialMessage(act, dlg, (OfficialMessage) msg);
        } else if (msg instanceof UgcMessage) {
            shareUgcMessage(act, dlg, (UgcMessage) msg);
        }
    }

    /**
     * The content comes from buildMessageContent; the link entry is enabled only when the message
     * has no link URL of its own.
     */
    private void shareOfficialMessage(Activity act, Dialog dlg, OfficialMessage msg) {
        ButterKnife.bind(this, dlg);

        ShareContent content = buildMessageContent(act, msg);

        ShareAction action = new ShareAction.ShareActionBuilder(act, content)
                .setLinkEnabled(!msg.hasLinkUrl());

        sharePanel = new SharePanel(act);
        sharePanel.setItems(action.items);

        showSharePanel(act, dlg, content);
    }

    /**
     * Builds content only and shows no panel; the page name of the calling activity goes into the
     * extras used by analytics.
     */
    public static ShareContent buildEmojiContent(JActivity act, String imageUrl, String linkUrl) {
        ShareContent.ShareContentBuilder builder = ShareContent.newBuilder("EMOJI");
        builder.setImageUrl(imageUrl);
        builder.getExtras().putString("pageName", act.getCurrentPageName());
        builder.setLinkUrl(linkUrl);
        return builder.build();
    }

    /**
     * Fills the title from the topic, the slogan and description from the message text, and the
     * link from the message share URL without a utm tag. The image starts as the first picture's
     * thumbnail or, when there are no pictures, the topic thumbnail; a video thumbnail then
     * replaces it.
     */
    private static ShareContent buildMessageContent(Activity act, OfficialMessage msg) {
        ShareContent.ShareContentBuilder builder = ShareContent.newBuilder("MESSAGE");
        builder.setId(msg.id);
        builder.setTitle(msg.topic.content);
        builder.setSlogan(msg.content);
        String linkUrl = getMessageShareUrl(msg);
        builder.setLinkUrl(linkUrl);

        if (msg.hasPic()) {

            // The list gets the full-size picUrl of every picture, while the single image is the
            // first picture's thumbnail.
            List<String> picUrls = new ArrayList<>(msg.pictures.size());

            for (int i = 0; i < msg.pictures.size(); i++) {
                // show first pic
                if (i == 0) {
                    builder.setImageUrl(msg.pictures.get(i).preferThumbnailUrl());
                }

                picUrls.add(msg.pictures.get(i).picUrl);
            }

            builder.setImageUrls(picUrls);
        } else if (!TextUtils.isEmpty(msg.topic.preferThumbnailUrl())) {
            builder.setImageUrl(msg.topic.preferThumbnailUrl());
        }

        StringBuilder text = new StringBuilder();

        String viaJike = ResourceUtils.getString(R.string.via_jike);
        // Video is checked before audio, so a message carrying both is shared as video. Only the
        // media branches add a prefix and a media type.
        if (msg.hasVideo()) {
            text.append("分享视频: ");
            text.append(msg.content).append(" ");
            text.append(addUtmSource(linkUrl));
            text.append(viaJike);
            // Runs after the picture block, so for videos the video thumbnail always overrides any
            // picture or topic image.
            builder.setImageUrl(msg.getVideo().thumbnailPicUrl()).setMediaType("MEDIA_TYPE_VIDEO");
        } else if (msg.hasAudio()) {
            text.append("分享音乐: ");
            text.append(msg.content).append(" ");
            text.append(addUtmSource(linkUrl));
            text.append(viaJike);
            builder.setAudio(msg.getAudio()).setMediaType("MEDIA_TYPE_AUDIO");
        } else {
            text.append(msg.content).append(" ");
            text.append(addUtmSource(linkUrl));
            text.append(viaJike);
        }
        builder.setShareText(text.toString());
        builder.setDescription(msg.content);
        builder.setOriginalUrl(msg.preferOriginalLinkUrl());
        builder.setMessage(msg);
        builder.getExtras().putString("pageName", msg.sourcePageName());

        // autoPlay is added only for messages with a video and reflects the player holder's
        // current setting for that message.
        if (msg.getVideo() != null) {
            builder.getExtras().putBoolean("autoPlay",
                    VideoPlayerHolder.getInstance().isAutoPlay(msg));
        }

        // String.valueOf turns a null subtitle into the text "null" rather than leaving the key
        // out.
        builder.getExtras().putString("subtitle", String.valueOf(msg.subtitle()));
        return builder.build();
    }

    /**
     * Passes "" as the share type, so the URL carries the username but no utm_source; call sites
     * tag it separately when it goes into share text.
     */
    private static String getMessageShareUrl(Message msg) {
        return getMessageShareUrl(msg, "");
    }

    public static String getMessageShareUrl(Message msg, String shareType) {
        return getShareUrl(msg.type, msg.id, shareType);
    }

    /**
     * The base URL and the path from ApiUrls.getPathByType are joined with no separator, so that
     * path supplies any leading slash. The username is appended before the utm tag, so for a known
     * share type the query ends with username=<current account> followed by utm_source=<mapped
     * value>.
     */
    public static String getShareUrl(String type, String id, String shareType) {
        return addUtmSource(appendUsername(String.format(Locale.US,
                "%s%s/%s",
                "https://m.share-app.example",
                ApiUrls.getPathByType(type),
                id)), shareType);
    }

    /**
     * Only custom and official topics are shared; any other topic returns before a panel is built.
     */
    public void shareTopic(Activity activity, Dialog shareDialog, Topic topic) {
        ButterKnife.bind(this, shareDialog);

        String linkUrl = getTopicShareUrl(topic.id);
        ShareContent.ShareContentBuilder builder = ShareContent.newBuilder("TOPIC");
        builder.setId(topic.id);

        String title, shareText, slogan;
        if (topic.isCustomTopic()) {
            if (topic.maintainer != null) {
                // The wording differs when the current account is the topic's maintainer; a topic
                // without a maintainer uses a plain recommendation.
                if (AccountHolder.getInstance().getUser().equals(topic.maintainer)) {
                    title = String.format(Locale.CHINA, "我创建了:「%s」，快来关注吧", topic.content);
                    shareText = String.format(Locale.CHINA, "我在 @拾光 创建了一个主题:「%s」%s",
                            topic.content, addUtmSource(linkUrl));
                } else {
                    title = String.format(Locale.CHINA, "推荐关注:「%s」- 由%s创建", topic.content, topic.maintainer.screenName());
                    shareText = String.format(Locale.CHINA, "推荐一个 @拾光 上的主题:「%s」%s",
                            topic.content, addUtmSource(linkUrl));
                }
            } else {
                title = String.format(Locale.CHINA, "推荐关注:「%s」", topic.content);
                shareText = String.format(Locale.CHINA, "推荐一个 @拾光 上的主题:「%s」%s",
                        topic.content, addUtmSource(linkUrl));
            }
            // Custom topics use the shared slogan resource; official topics use their brief intro.
            slogan = ResourceUtils.getString(R.string.share_slogan);
        } else if (topic.isOfficialTopic()) {
            title = String.format(Locale.CHINA, "推荐关注:「%s」", topic.content);
            shareText = String.format(Locale.CHINA, "推荐一个 @拾光 上的主题:「%s」%s",
                    topic.content, addUtmSource(linkUrl));
            slogan = topic.briefIntro;
        } else {
            return;
        }
        builder.setTitle(title);
        builder.setDescription(title);
        builder.setSlogan(slogan);
        builder.setShareText(shareText);
        builder.setLinkUrl(linkUrl);
        // The link and the original URL are the untagged topic URL; only the share text gets the
        // utm tag.
        builder.setOriginalUrl(linkUrl);
        builder.setImageUrl(topic.preferThumbnailUrl());
        builder.setTopic(topic);

        ShareContent content = builder.build();

        ShareAction action = new ShareAction.ShareActionBuilder(activity, content)
                .setTopicEnabled(topic.isCustomTopic() || topic.isOfficialTopic());

        sharePanel = new SharePanel(activity);
        sharePanel.setItems(action.items);

        showSharePanel(activity, shareDialog, content);
    }

    /**
     * Tags the URL with utm_source=post_card through the "PersonalUpdateCard" type.
     */
    public static String getPersonalUpdateUrl(String personalUpdateId) {
        return getShareUrl("PERSONAL_UPDATE", personalUpdateId, "PersonalUpdateCard");
    }

    /**
     * "" skips the utm tag, matching getMessageShareUrl's single-argument overload.
     */
    private static String getTopicShareUrl(String topicId) {
        return getTopicUrl(topicId, "");
    }

    public static String getTopicUrl(String topicId, String shareType) {
        return addUtmSource(appendUsername("https://m.share-app.example/topics/" + topicId), shareType);
    }

    public static String getUserUrl(String username, String shareType) {
        return addUtmSource(appendUsername("https://m.share-app.example/user/" + username), shareType);
    }

    /**
     * Adds the current account's username as a query parameter; AccountHolder must have a user at
     * this point.
     */
    private static String appendUsername(String url) {
        return Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("username", AccountHolder.getInstance().getUser().username)
                .build()
                .toString();
    }

    /**
     * The app share carries no id; AppConfig's channel check decides which of two download links
     * is used for the text, link and original URL.
     */
    public void shareApp(Activity act, Dialog dlg) {
        ButterKnife.bind(this, dlg);

        ShareContent.ShareContentBuilder builder = ShareContent.newBuilder("APP");
        String slogan = "推荐一个真心好用的 App: “拾光”";
        builder.setTitle(slogan);
        builder.setDescription(slogan);
        builder.setSlogan("拾光:就想看点好东西");

        String linkUrl = AppConfig.getInstance().isHuaweiChannel() ?
                "http://a.vmall.com/app/C100062205" : "http://www.share-app.example";
        String shareText = "安利一个真心好用的 App: @拾光 ，点击下载: " +
                addUtmSource(linkUrl);
        builder.setShareText(shareText);
        builder.setLinkUrl(linkUrl);
        builder.setOriginalUrl(linkUrl);

        ShareContent content = builder.build();

        ShareAction action = new ShareAction.ShareActionBuilder(act, content).asDefault();

        sharePanel = new SharePanel(act);
        sharePanel.setItems(action.items);

        showSharePanel(act, dlg, content);
    }

    /**
     * Image-only share taking the page name from the calling activity; it uses the image entry
     * set.
     */
    public void shareWebImage(JActivity act, Dialog dlg, String imageUrl) {
        ButterKnife.bind(this, dlg);

        ShareContent.ShareContentBuilder builder = ShareContent.newBuilder("WEB_IMAGE");
        builder.setImageUrl(imageUrl);
        builder.getExtras().putString("pageName", act.getCurrentPageName());

        ShareContent content = builder.build();

        ShareAction action = new ShareAction.ShareActionBuilder(act, content).asImage();

        sharePanel = new SharePanel(act);
        sharePanel.setItems(action.items);

        showSharePanel(act, dlg, content);
    }

    /**
     * Shows an already-built ShareContent with the default entry set, without changing it.
     */
    public void shareContent(Activity act, Dialog dlg, ShareContent content) {
        ButterKnife.bind(this, dlg);

        ShareAction action = new ShareAction.ShareActionBuilder(act, content).asDefault();

        sharePanel = new SharePanel(act);
        sharePanel.setItems(action.items);

        showSharePanel(act, dlg, content);
    }

    public void shareDaily(Activity act, Dialog dlg, Daily daily) {
        ButterKnife.bind(this, dlg);

        // The daily's title and date go into the slogan on separate lines.
        ShareContent.ShareContentBuilder builder = ShareContent.newBuilder("DAILY");
        builder.setId(daily.id);

        builder.setTitle("拾光小报");
        builder.setDescription(String.format("%s | 拾光小报", daily.title));
        builder.setSlogan(daily.title + "\n" + daily.dateStr());
        // The image list is always a single entry holding daily.picture, while the main image is
        // set only when that value is non-empty.
        builder.setImageUrls(Collections.singletonList(daily.picture));

        if (!TextUtils.isEmpty(daily.picture)) {
            builder.setImageUrl(daily.picture);
        }

        // Built with the username but no utm tag; the tag is added only where the URL goes into
        // the share text.
        String dailyUrl = appendUsername("https://m.share-app.example/dailies/" + daily.id);
        builder.setShareText(String.format("%s - 拾光小报 %s (来自 @拾光 )", daily.title, addUtmSource(dailyUrl)));
        builder.setLinkUrl(dailyUrl);
        builder.setOriginalUrl(dailyUrl);

        ShareContent content = builder.build();

        ShareAction action = new ShareAction.ShareActionBuilder(act, content).asDefault();

        sharePanel = new SharePanel(act);
        sharePanel.setItems(action.items);

        showSharePanel(act, dlg, content);
    }

    /**
     * Package share following the daily pattern; both image fields are set only when the package
     * has a picture URL.
     */
    public void sharePackage(Activity act, Dialog dlg, com.weltatix.jike.data.neo.server.meta.type.banner.Package pkg) {
        ButterKnife.bind(this, dlg);

        ShareContent.ShareContentBuilder builder = ShareContent.newBuilder("PACKAGE");
        builder.setId(pkg.packageId);

        builder.setTitle(pkg.name);
        builder.setDescription(pkg.name);
        builder.setSlogan(pkg.intro);

        String pkgUrl = appendUsername("https://m.share-app.example/packages/" + pkg.packageId);
        builder.setShareText(pkg.name + " " + addUtmSource(pkgUrl) + " (来自 @拾光 )");
        builder.setLinkUrl(pkgUrl);
        builder.setOriginalUrl(pkgUrl);
        if (!TextUtils.isEmpty(pkg.pictureUrl)) {
            builder.setImageUrl(pkg.pictureUrl);
            builder.setImageUrls(Collections.singletonList(pkg.pictureUrl));
        }

        ShareContent content = builder.build();

        ShareAction action = new ShareAction.ShareActionBuilder(act, content).asDefault();

        sharePanel = new SharePanel(act);
        sharePanel.setItems(action.items);

        showSharePanel(act, dlg, content);
    }

    /**
     * Closing with cancel maps to Dialog.cancel, which also fires the dialog's cancel listener,
     * and any other close to Dialog.dismiss. 300 is passed on to SharePanel as the show delay.
     */
    private void showSharePanel(Activity act, Dialog dlg, ShareContent content) {
        showSharePanelWith(act, cancel -> {
            if (cancel) {
                dlg.cancel();
            } else {
                dlg.dismiss();
            }
        }, 300, content);
    }

    /**
     * mLayContainer and mTvCancel are filled by ButterKnife.bind(this, dlg), which every entry point
     * calls before this method. Calling it without that binding leaves both fields null.
     * onPanelClosed receives true only for the cancel button and false when the panel closes after
     * a choice.
     */
    private void showSharePanelWith(Activity activity, BoolCallback<Boolean> onPanelClosed, int showDelay, ShareContent content) {
        // The first callback records analytics only when the chosen entry reports isInstalled()
        // false; the second always records. Both report a non-cancelling close, and the first also
        // finishes the activity when it is a ShareCardActivity.
        sharePanel.show(mLayContainer, entry -> {
                    if (!entry.getValue().isInstalled()) {
                        recordShare(entry.getValue().getName(), content);
                    }
                    onPanelClosed.onResult(false);
                    if (activity instanceof ShareCardActivity) {
                        activity.finish();
                    }
                },
                entry -> {
                    onPanelClosed.onResult(false);
                    recordShare(entry.getValue().getName(), content);
                },
                showDelay);

        // Overwrites any earlier click listener on the cancel view, so after several share calls
        // only the latest close callback runs.
        mTvCancel.setOnClickListener(v -> onPanelClosed.onResult(true));
    }

    /**
     * Collects the time, method, content type and, when non-empty, the content id. Every extras
     * entry is copied afterwards, so an extras key equal to one of those names overwrites it. The
     * map is sent as a single SHARE event.
     */
    public static void recordShare(String method, ShareContent content) {
        Map<String, Object> data = new HashMap<>();
        data.put("timeStamp", System.currentTimeMillis());
        data.put("method", method);
        data.put("contentType", content.contentType);
        if (!TextUtils.isEmpty(content.getContentId())) {
            data.put("contentId", content.getContentId());
        }
        for (String key : content.extras.keySet()) {
            data.put(key, content.extras.get(key));
        }
        Analytics.trackEvent("SHARE", "SHARE", data);
    }
}
