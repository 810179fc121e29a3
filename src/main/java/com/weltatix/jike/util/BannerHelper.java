package com.weltatix.jike.util;

import android.app.Activity;
import android.content.Intent;

import com.weltatix.jike.model.bean.BannerObject;
import com.weltatix.jike.model.bean.TopicObject;

/**
 * Written for this project from its callers (the older banner's topic list): the banner that an
 * intent hands the screen (the "banner" extra), and sharing it as text through the system's share
 * sheet; the older topic history's topic (its id in the "topicId" extra, or the whole topic in
 * "topic"), shared the same way.
 */
public final class BannerHelper {

    private BannerHelper() {
    }

    public static BannerObject parseBanner(Intent intent) {
        return (BannerObject) intent.getSerializableExtra("banner");
    }

    /** Its name, then its link (its url), as the share texts give them. */
    public static void shareBanner(Activity activity, BannerObject banner) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, banner.getName() + " " + banner.url);
        activity.startActivity(Intent.createChooser(send, "分享到"));
    }

    public static String getTopicId(Intent intent) {
        return intent.getStringExtra("topicId");
    }

    public static TopicObject getTopic(Intent intent) {
        return (TopicObject) intent.getSerializableExtra("topic");
    }

    /** Its name and its introduction. */
    public static void shareTopic(Activity activity, TopicObject topic) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, topic.getContent() + " " + topic.getBriefIntro());
        activity.startActivity(Intent.createChooser(send, "分享到"));
    }
}
