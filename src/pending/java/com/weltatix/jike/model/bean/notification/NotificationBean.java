/*
 * Notification model and parser. parseStr reads a JSON payload's data array, picks a concrete
 * subtype from each element's type, deserializes its object and adds a friendly time string. jid
 * combines id and updatedAt, so one notification that was updated later counts as a different
 * bean. The list is built inside the callback passed to l.a, and RxTransformers.schedule is
 * applied to the result.
 */
package com.weltatix.jike.model.bean.notification;

import app.services.ServiceLocator;

import app.util.DateUtils2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.weltatix.jike.lib.util.GsonHelper;
import com.weltatix.jike.lib.util.RxTransformers;
import com.weltatix.jike.model.bean.base.JikeBean;

import java.util.ArrayList;
import java.util.List;

import rx.l;

public class NotificationBean extends JikeBean {

    private static final String TYPE_REPLY_TO_COMMENT = "REPLY_TO_COMMENT";

    public String id;
    //个性化的时间显示
    public String prettyUpdatedAt;
    protected String updatedAt;

    @Override
    public String jid() {
        return String.format("%s%s", id, updatedAt);
    }

    //拿到结构化的时间戳
    public Long getUpdatedAt() {
        // prettyUpdatedAt is derived from this value while parsing.
        return DateUtils2.parseRfc822Time(updatedAt);
    }

    public static l<List<NotificationBean>> parseStr(String json) {
        return l.a(subscriber -> {
            // The payload must be an object holding a data array, and each element needs type and
            // object keys; otherwise the parse throws.
            JsonArray arr = new JsonParser().parse(GsonHelper.normalize(json)).getAsJsonObject().get("data").getAsJsonArray();
            List<NotificationBean> notifications = new ArrayList<>();
            for (JsonElement jsonElement : arr) {
                String type = jsonElement.getAsJsonObject().get("type").getAsString();
                // Any type other than REPLY_TO_COMMENT, including unknown ones, is read as a like
                // notification.
                NotificationBean notification = ServiceLocator.getJson().fromJson(jsonElement.getAsJsonObject().get("object").toString(), TYPE_REPLY_TO_COMMENT.equals(type) ? CommentNotificationBean.class : LikeNotificationBean.class);
                notification.prettyUpdatedAt = DateUtils2.formatFriendlyTime(notification.getUpdatedAt());
                notifications.add(notification);
            }
            subscriber.a(notifications);
            subscriber.i_();
        }).a(RxTransformers.schedule());
    }
}
