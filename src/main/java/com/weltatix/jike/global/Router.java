package com.weltatix.jike.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.weltatix.jike.business.picture.option.PictureOption;
import com.weltatix.jike.data.message.MessageBean;
import com.weltatix.jike.data.message.PictureUrlsBean;
import com.weltatix.jike.model.bean.option.PictureOptionBean;
import com.weltatix.jike.ui.activity.CommentActivity;

import app.core.JikeRouter;

/**
 * Written for this project from its callers (view/holder/message): where an older message row's
 * taps go: its pictures, its comments, its link, a share of it.
 */
public final class Router {

    private Router() {
    }

    /** The picture viewer on the option's picture. */
    public static void openPictures(Context context, PictureOptionBean option) {
        Navigator.startPicture(context, new PictureOption(option.index, PictureUrlsBean.toPictures(option.pictures), option.rects));
    }

    /** The message's comment screen. */
    public static void openComments(Context context, MessageBean message) {
        context.startActivity(new Intent(context, CommentActivity.class).putExtra("message", message));
    }

    /** An app link (jike:// or intent:) opens its screen. */
    public static void navigateToLink(Context context, String url) {
        Intent intent = JikeRouter.parseIntentUrl(url);
        if (intent != null) {
            Navigator.start(context, intent);
        }
    }

    /** The message's page (its link) in the browser. */
    public static void openMessage(Context context, MessageBean message) {
        Navigator.start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(message.getLinkUrl())));
    }

    /** Shares the message's text and link through the apps that take text; withPicture: its first picture's link too. */
    public static void shareMessage(Activity activity, MessageBean message, boolean withPicture) {
        String text = message.getContent() + " " + message.getLinkUrl();
        if (withPicture && !message.pictureUrls.isEmpty()) {
            text += " " + message.pictureUrls.get(0).picUrl;
        }
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text), null));
    }
}
