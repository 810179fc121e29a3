package com.weltatix.jike.business.sso;

import android.app.Activity;
import android.text.TextUtils;

import app.share5.CopyLinkOption;
import app.share5.OpenInBrowserOption;
import app.share5.QqImageOption;
import app.share5.QqLinkOption;
import app.share5.ShareLinkData;
import app.share5.ShareOption;
import app.share5.SystemShareImageOption;
import app.share5.SystemShareTextOption;
import app.share5.WechatMessageImageOption;
import app.share5.WechatMessageLinkOption;
import app.share5.WechatTimelineImageOption;
import app.share5.WechatTimelineLinkOption;
import app.share5.WeiboTextImageOption;
import app.util.AndroidUtil;
import com.weltatix.jike.business.sso.share.ShareContent;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The older share panel's options, written from ShareHelper, its caller: the builder makes, from
 * the content, one target a way of sharing ("WeChatSession", "QQ" ...), each handing on to the built
 * share option (app.share5) that does the work. A card or picture shares its image, the rest a link.
 */
public class ShareAction {

    public final List<Map.Entry<String, Target>> items = new ArrayList<>();

    /** One way of sharing: its name (as the share event records it) and the built option. */
    public static class Target {
        private final String name;
        private final String packageName;
        public final ShareOption option;

        Target(String name, String packageName, ShareOption option) {
            this.name = name;
            this.packageName = packageName;
            this.option = option;
        }

        public String getName() {
            return name;
        }

        /** Whether the app it shares to is on the device; copying, the browser and the system sheet always are. */
        public boolean isInstalled() {
            return packageName == null || AndroidUtil.isAppInstalled(packageName);
        }
    }

    public static class ShareActionBuilder {
        private final ShareContent content;

        public ShareActionBuilder(Activity activity, ShareContent content) {
            this.content = content;
        }

        public ShareAction asDefault() {
            return links(true);
        }

        public ShareAction asMessage() {
            return links(true);
        }

        public ShareAction asTextMessage() {
            return links(false);
        }

        public ShareAction setTopicEnabled(boolean enabled) {
            return links(enabled);
        }

        public ShareAction setLinkEnabled(boolean enabled) {
            return links(enabled);
        }

        /** The web page's buttons, by the names above; none given means all. */
        public ShareAction setButtons(List<String> buttons) {
            ShareAction action = links(true);
            if (buttons != null && !buttons.isEmpty()) {
                List<Map.Entry<String, Target>> kept = new ArrayList<>();
                for (Map.Entry<String, Target> item : action.items) {
                    if (buttons.contains(item.getKey())) kept.add(item);
                }
                action.items.retainAll(kept);
            }
            return action;
        }

        public ShareAction asCard() {
            return asImage();
        }

        public ShareAction asImage() {
            ShareAction action = new ShareAction();
            String image = content.getImageUrl();
            action.add("WeChatSession", "com.tencent.mm", new WechatMessageImageOption(image));
            action.add("WeChatTimeline", "com.tencent.mm", new WechatTimelineImageOption(image));
            action.add("QQ", "com.tencent.mobileqq", new QqImageOption(image));
            action.add("Weibo", "com.sina.weibo", new WeiboTextImageOption(text(), Collections.singletonList(image)));
            action.add("System", null, new SystemShareImageOption(image));
            return action;
        }

        /** Link options; withLink adds copying the link and opening it in the browser. */
        private ShareAction links(boolean withLink) {
            ShareAction action = new ShareAction();
            String title = content.getTitle() == null ? "" : content.getTitle();
            String summary = content.getDescription() == null ? title : content.getDescription();
            String link = content.getLinkUrl() == null ? "" : content.getLinkUrl();
            ShareLinkData data = new ShareLinkData(title, summary, link, content.getImageUrl(), null);
            action.add("WeChatSession", "com.tencent.mm", new WechatMessageLinkOption(data));
            action.add("WeChatTimeline", "com.tencent.mm", new WechatTimelineLinkOption(data));
            action.add("QQ", "com.tencent.mobileqq", new QqLinkOption(data));
            action.add("Weibo", "com.sina.weibo", new WeiboTextImageOption(text(), content.getImageUrls()));
            action.add("System", null, new SystemShareTextOption(text()));
            if (withLink && !TextUtils.isEmpty(link)) {
                action.add("CopyLink", null, new CopyLinkOption(link));
                action.add("Browser", null, new OpenInBrowserOption(link));
            }
            return action;
        }

        private String text() {
            return content.getShareText() == null ? "" : content.getShareText();
        }
    }

    private void add(String name, String packageName, ShareOption option) {
        items.add(new AbstractMap.SimpleImmutableEntry<>(name, new Target(name, packageName, option)));
    }
}
