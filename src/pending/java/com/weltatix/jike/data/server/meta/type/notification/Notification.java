/*
 * Models a notification as an action item and a reference item plus link data, on top of TypeNeo.
 * For tracking, eventProperties adds the ids and types of both items to the parent's map. The page
 * name and page ref setters call the parent first, then push the same values into whichever items
 * are set. getActionString and getViewSourceString build display text by switching on the item
 * types and linkType. Read marking goes to actionItem when it is Markable; the read type, stable
 * id and contents description go to shared helper utilities.
 */
package com.weltatix.jike.data.server.meta.type.notification;

import android.text.TextUtils;

import androidx.annotation.Keep;

import app.util.Timestamp;
import com.weltatix.jike.core.domain.ContentsDescriber;
import com.weltatix.jike.data.base.support.Markable;
import app.feed2.ReadInfoUtils;
import app.feed2.StableIdUtils;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import java.util.HashMap;
import java.util.Map;

@Keep
public class Notification extends TypeNeo implements Markable {
    public String id;
    /**
     * Starts as Timestamp.unset() rather than null.
     */
    public Timestamp updatedAt = Timestamp.unset();
    public boolean stopped;
    public boolean stoppable;
    public String linkUrl;
    /**
     * Defaults to "" because getViewSourceString switches on it, and a switch on a null String
     * throws; "" falls through to the default branch.
     */
    public String linkType = "";

    /**
     * Can be null: the private getters and the page setters guard it. getActionString,
     * getViewSourceString and the is* checks except isReferenceValid read it unguarded, so they
     * expect it set.
     */
    public ActionItem actionItem;

    public ReferenceItem referenceItem;

    /**
     * This getter and the four below return "" for a missing item, so eventProperties never stores
     * null for these keys.
     */
    private String getActionId() {
        return actionItem != null ? actionItem.id : "";
    }

    private String getActionType() {
        return actionItem != null ? actionItem.type() : "";
    }

    private String getReferenceItemId() {
        return referenceItem != null ? referenceItem.id : "";
    }

    private String getReferenceType() {
        return referenceItem != null ? referenceItem.type() : "";
    }

    private String getSourceType() {
        return actionItem != null ? actionItem.sourceType : "";
    }

    /**
     * Adds six keys to the map from the parent; a key the parent already set is replaced, as
     * Map.put does. With no actionItem, action_type, action_id and source_type are all "".
     */
    @Override
    public Map<String, Object> eventProperties() {
        Map<String, Object> extra = super.eventProperties();
        extra.put("extra_id", id());
        extra.put("action_type", getActionType());
        extra.put("reference_id", getReferenceItemId());
        extra.put("reference_type", getReferenceType());
        extra.put("action_id", getActionId());
        extra.put("source_type", getSourceType());
        return extra;
    }

    /**
     * The phrase comes from actionItem's type, and for LIKE, COMMENT and REPOST also from
     * referenceItem, which must then be set. Any other action type returns "". For example, LIKE
     * with an AVATAR reference appends the like phrase, then the avatar noun.
     */
    public String getActionString() {
        StringBuilder sb = new StringBuilder();
        String type = actionItem.type();
        switch (type) {
            case "LIKE":
                sb.append("赞了你的");
                String type2 = referenceItem.type();
                switch (type2) {
                    case "COMMENT":
                        sb.append("评论");
                        break;
                    case "AVATAR":
                        sb.append("头像");
                        break;
                    case "STORY":
                        sb.append("日记");
                        break;
                    case "ORIGINAL_POST":
                    case "REPOST":
                    default:
                        sb.append("动态");
                        break;
                }
                break;
            case "COMMENT":
                // A STORY reference gets its own phrase, whatever the target type.
                if ("STORY".equals(referenceItem.type())) {
                    sb.append("给你的日记留言了");
                } else {
                    // A COMMENT reference reads as a reply, and anything else as a comment. The
                    // suffix below is added only when the reference's targetType is STORY.
                    sb.append("COMMENT".equals(referenceItem.type()) ? "回复了你" : "评论了你");
                    if ("STORY".equals(referenceItem.targetType)) {
                        sb.append("的留言");
                    }
                }
                break;
            case "COMMENT_AND_REPOST":
                sb.append("评论并转发了你");
                break;
            case "REPOST":
                sb.append("转发了你的");

                // every reference type reads as a post here
                String type3 = referenceItem.type();
                switch (type3) {
                    case "REPOST":
                    case "ORIGINAL_POST":
                    default:
                        sb.append("动态");
                }
                break;
            case "FOLLOW":
                sb.append("关注了你");
                break;
            case "MENTION":
            case "MERGED_MENTION":
                sb.append("@了你");
                break;
            case "USER_RESPECT":
            case "MERGED_USER_RESPECT":
                sb.append("夸了夸你 \uD83C\uDF89");
                break;
            case "SNOWBALL":
                sb.append("向你扔了个雪球");
                break;
            case "SUBSCRIBE_LIVE_SHOW":
                sb.append("订阅了你的直播");
                break;
            case "AVATAR_GREET":
                sb.append("弹了你的头像");
                break;
        }
        return sb.toString();
    }


    /**
     * COMMENT_AND_REPOST actions and REPOST links share one generic label. Otherwise the text is
     * the fixed prefix plus a noun picked by linkType, and unknown or empty types fall to the post
     * noun.
     */
    public String getViewSourceString() {
        String viewString;
        if ("COMMENT_AND_REPOST".equals(actionItem.type()) || "REPOST".equals(linkType)) {
            viewString = "查看详情";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("查看原");
            // This local only shadows the field with the same value.
            String linkType = this.linkType;
            switch (linkType) {
                case "STORY":
                    sb.append("日记");
                    break;
                case "COMMENT":
                    // Uses actionItem's targetType, not referenceItem's.
                    sb.append("STORY".equals(actionItem.targetType) ? "留言" : "评论");
                    break;
                case "ORIGINAL_POST":
                default:
                    sb.append("动态");
                    break;
            }
            viewString = sb.toString();
        }
        return viewString;
    }

    /**
     * Gives "" when actionItem is null or not Markable.
     */
    @Override
    public String getReadId() {
        return actionItem instanceof Markable ? ((Markable) actionItem).getReadId() : "";
    }

    @Override
    public String getReadType() {
        return ReadInfoUtils.extractReadType(this);
    }

    /**
     * A fresh empty map is returned when actionItem is not Markable, so callers always get a map.
     */
    @Override
    public Map<String, Object> getReadExtraParams() {
        return actionItem instanceof Markable ? ((Markable) actionItem).getReadExtraParams() : new HashMap<>();
    }

    public boolean hasLink() {
        return !TextUtils.isEmpty(linkUrl);
    }

    public boolean isActionValid() {
        return actionItem.isValid();
    }

    /**
     * TextUtils.equals is null-safe, so a null type just gives false; this check and the two below
     * still need actionItem.
     */
    public boolean isAvatarGreet() {
        return TextUtils.equals(actionItem.type(), "AVATAR_GREET");
    }

    public boolean isFollowAction() {
        return TextUtils.equals(actionItem.type(), "FOLLOW");
    }

    public boolean isMergedMentionsAction() {
        return TextUtils.equals(actionItem.type(), "MERGED_MENTION");
    }

    /**
     * The one validity check that tolerates a missing item; it returns false then.
     */
    public boolean isReferenceValid() {
        return referenceItem != null && referenceItem.isValid();
    }

    @Override
    public void setPageNameValue(int pageNameValue, int order) {
        super.setPageNameValue(pageNameValue, order);
        if (referenceItem != null) {
            referenceItem.setPageNameValue(pageNameValue, order);
        }
        if (actionItem != null) {
            actionItem.setPageNameValue(pageNameValue, order);
        }
    }

    @Override
    public void setPageRefValue(String pageRefValue, String position) {
        super.setPageRefValue(pageRefValue, position);
        if (referenceItem != null) {
            referenceItem.setPageRefValue(pageRefValue, position);
        }
        if (actionItem != null) {
            actionItem.setPageRefValue(pageRefValue, position);
        }
    }

    /**
     * True only when the types match and this referenceItem is non-null and equals the other's. If
     * both reference items are null, the result is false.
     */
    public boolean targetEquals(Notification notificationDTO) {
        return notificationDTO != null
                && TextUtils.equals(notificationDTO.type, type)
                && referenceItem != null
                && referenceItem.equals(notificationDTO.referenceItem);
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
