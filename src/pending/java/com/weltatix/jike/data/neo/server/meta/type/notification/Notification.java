/*
 * Models one notification as a reference item (the thing acted on) plus an action item (what
 * someone did). Helpers combine the two item types into display text, event parameters and
 * read-tracking values. getEventMap refills a single map held by the instance on each call.
 * setPageName passes the page name down to both items. Several methods read actionItem or
 * referenceItem without a null check, so those must be set before they are called.
 */
package com.weltatix.jike.data.neo.server.meta.type.notification;

import android.support.annotation.Keep;
import android.text.TextUtils;

import app.util.Timestamp;
import com.weltatix.jike.data.event.EventMapUtil;
import com.weltatix.jike.data.event.EventSource;
import com.weltatix.jike.data.neo.client.readable.ReadTypeResolver;
import com.weltatix.jike.data.neo.client.contract.Readable;
import com.weltatix.jike.data.neo.server.meta.type.TypeNeo;

import java.util.HashMap;
import java.util.Map;

@Keep
public class Notification extends TypeNeo implements EventSource, Readable {
    public String id;
    public ReferenceItem referenceItem;
    public ActionItem actionItem;
    public String linkUrl;
    public String linkType = "";
    public boolean stoppable;
    public boolean stopped;
    public Timestamp updatedAt = Timestamp.unset();

    /**
     * This one map is reused and returned by getEventMap, so callers share it, and each call
     * overwrites the earlier contents.
     */
    private Map<String, String> eventMap = new HashMap<>();

    /**
     * Two notifications match only if their types are equal and this referenceItem is non-null and
     * equal to the other's; a null referenceItem on this side always gives false.
     */
    public boolean targetEquals(Notification other) {
        return other != null
                && TextUtils.equals(other.type, type)
                && referenceItem != null
                && referenceItem.equals(other.referenceItem);
    }

    public boolean isReply() {
        return "COMMENT".equals(actionItem.type) && "COMMENT".equals(referenceItem.type);
    }

    public boolean isActionValid() {
        return actionItem.isValid();
    }

    public boolean isAnswerAction() {
        return TextUtils.equals(actionItem.type, "ANSWER");
    }

    public boolean isFollowAction() {
        return TextUtils.equals(actionItem.type, "FOLLOW");
    }

    public boolean isReferenceValid() {
        return referenceItem != null && referenceItem.isValid();
    }

    public boolean hasLink() {
        return !TextUtils.isEmpty(linkUrl);
    }

    public String getReferenceItemId() {
        return referenceItem != null ? referenceItem.id : "";
    }

    public String getContentType() {
        return referenceItem != null ? referenceItem.type : "";
    }

    private String getActionType() {
        return actionItem != null ? actionItem.type : "";
    }

    private String getActionId() {
        return actionItem != null ? actionItem.id : "";
    }

    @Override
    public Map<String, String> getEventMap() {
        // Clearing first means keys from an earlier setEventMap call do not survive; missing items
        // map to "" through the getters above.
        eventMap.clear();
        eventMap.put("reference_id", getReferenceItemId());
        eventMap.put("reference_type", getContentType());
        eventMap.put("action_type", getActionType());
        eventMap.put("action_id", getActionId());
        return eventMap;
    }

    @Override
    public void setEventMap(Map eventMap) {
        EventMapUtil.setEventMap(this, eventMap);
    }

    @Override
    public void setPageName(String pageName, String pageSource) {
        // The base class gets the name first, then each item that is present, so later events from
        // the items carry the same page context.
        super.setPageName(pageName, pageSource);
        if (referenceItem != null) {
            referenceItem.setPageName(pageName, pageSource);
        }
        if (actionItem != null) {
            actionItem.setPageName(pageName, pageSource);
        }
    }

    @Override
    public String type() {
        // The notification reports its action's type, not its own type field, and throws if
        // actionItem is null.
        return actionItem.type;
    }

    public String getActionString() {
        StringBuilder sb = new StringBuilder();
        // A switch on a String throws when actionItem.type is null, and an action type not listed
        // here yields an empty string.
        switch (actionItem.type) {
            case "LIKE":
                sb.append("赞了你的");

                // -1 marks a reference type with no match; the switch below sends -1, 3 and 4 to
                // the default text.
                int likeIndex = -1;
                switch (referenceItem.type) {
                    case "ORIGINAL_POST":
                        likeIndex = 3;
                        break;
                    case "ANSWER":
                        likeIndex = 1;
                        break;
                    case "COMMENT":
                        likeIndex = 2;
                        break;
                    case "REPOST":
                        likeIndex = 4;
                        break;
                    case "QUESTION":
                        likeIndex = 0;
                        break;
                }

                // Example: a QUESTION reference sets 0 and appends 问题, while ORIGINAL_POST sets 3,
                // has no case and falls to 动态.
                switch (likeIndex) {
                    case 0:
                        sb.append("问题");
                        break;
                    case 1:
                        sb.append("回答");
                        break;
                    case 2:
                        sb.append("评论");
                        break;
                    default:
                        sb.append("动态");
                        break;
                }

                break;
            case "COMMENT":
                // A comment on a comment reads as a reply; a comment on an ANSWER also gets 的回答
                // appended.
                sb.append("COMMENT".equals(referenceItem.type) ? "回复了你" : "评论了你");
                if (TextUtils.equals(referenceItem.type, "ANSWER")) {
                    sb.append("的回答");
                }
                break;
            case "REPOST":
                sb.append("转发了你的");
                // REPOST uses its own index table: only QUESTION (0) and ANSWER (1) have their own
                // text, and everything else, including -1, gets 动态.
                int repostIndex = -1;
                switch (referenceItem.type) {
                    case "ANSWER":
                        repostIndex = 1;
                        break;
                    case "QUESTION":
                        repostIndex = 0;
                        break;
                    case "ORIGINAL_POST":
                        repostIndex = 2;
                        break;
                    case "REPOST":
                        repostIndex = 3;
                        break;
                }

                switch (repostIndex) {
                    case 0:
                        sb.append("问题");
                        break;
                    case 1:
                        sb.append("回答");
                        break;
                    default:
                        sb.append("动态");
                        break;
                }

                break;
            case "FOLLOW":
                sb.append("关注了你");
                break;
            case "ANSWER":
                sb.append("回答了你的问题");
                break;
        }

        return sb.toString();
    }

    public String getViewSourceString() {
        // The prefix is always present, and the switch only picks the noun that follows it.
        StringBuilder sb = new StringBuilder("查看原");

        // Default shares its branch with ORIGINAL_POST and REPOST, so the initial "" or any
        // unknown linkType gives 动态; a null linkType would throw.
        switch (linkType) {
            case "ORIGINAL_POST":
            case "REPOST":
            default:
                sb.append("动态");
                break;
            case "ANSWER":
                sb.append("回答");
                break;
            case "COMMENT":
                sb.append("评论");
                break;
            case "QUESTION":
                sb.append("问题");
                break;
            case "OFFICIAL_MESSAGE":
                sb.append("消息");
                break;
        }

        return sb.toString();
    }

    @Override
    public String getReadType() {
        // The read type is left to ReadTypeResolver, which receives this whole notification.
        return ReadTypeResolver.resolve(this);
    }

    @Override
    public String getReadId() {
        // The read id comes from actionItem only when it implements Readable; otherwise the result
        // is "".
        return actionItem instanceof Readable ? ((Readable) actionItem).getReadId() : "";
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        // Without a Readable actionItem, each call returns a new empty map.
        return actionItem instanceof Readable ? ((Readable) actionItem).getReadExtraParams() : new HashMap<>();
    }
}
