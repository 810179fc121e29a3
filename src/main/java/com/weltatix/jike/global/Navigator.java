package com.weltatix.jike.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.util.AndroidUtil;
import app.util.ContextUtils;

import app.core.JikeRouter;
import app.util.AppContext;
import com.weltatix.jike.business.login.ui.BindPhoneActivity;
import com.weltatix.jike.business.login.ui.LoginPageBuilder;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import comment.ui.MessageRouteArgs;

import java.io.File;

/**
 * Navigation helpers of the older screens.
 */
public final class Navigator {

    private Navigator() {
    }

    /**
     * The toolbar's navigation button goes back from the screen that shows the toolbar.
     */
    public static void setupNavigation(Toolbar toolbar) {
        toolbar.setNavigationOnClickListener(v -> {
            Activity activity = ContextUtils.getActivity(v.getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }

    /** Starts the intent's screen (in a new task when the context is no activity). */
    public static void startActivity(Context context, Intent intent) {
        route.Navigator.startIntentSafely(context, intent);
    }

    public static void start(Context context, Intent intent) {
        startActivity(context, intent);
    }

    /** Opens the phone binding page as the builder sets it up (handed on as the "loginUiParam" extra). */
    public static void navigate(LoginPageBuilder builder) {
        Context context = AppContext.getApp();
        startActivity(context, new Intent(context, BindPhoneActivity.class).putExtra("loginUiParam", builder));
    }

    /** Opens the topic's page. */
    public static void openTopic(Context context, Topic topic) {
        JikeRouter.INSTANCE.openTopic(context, topic, intent -> kotlin.Unit.INSTANCE);
    }

    /** Opens the custom topics one created (the custom topic manage screen). */
    public static void openCustomTopic(Context context) {
        context.startActivity(new Intent(context, com.weltatix.jike.business.customtopic.ui.CustomTopicManageActivity.class));
    }

    /** Starts creating a custom topic at its entry screen. */
    public static void openCustomTopicCreate(Context context) {
        route.Navigator.startIntentSafely(context, new Intent(context, com.weltatix.jike.business.customtopic.ui.CustomTopicEntryActivity.class));
    }

    /**
     * Hands a downloaded package to the system's installer.
     */
    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(AndroidUtil.getFileUri(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** Opens the file in the app that the system picks for its type; a package goes to the installer. */
    public static void openFile(Context context, File file) {
        if (file.getName().endsWith(".apk")) {
            installApk(context, file);
            return;
        }
        String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(file.getName());
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(AndroidUtil.getFileUri(file), android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /** The topic that a custom topic screen was opened for, as its opener hands it on (the "topicId" extra). */
    public static String parseTopicName(Intent intent) {
        return TopicExtrasKt.getTopicIdExtra(intent);
    }

    /**
     * The username a user's screen opens for: the "username" extra, else the last segment of a
     * link such as jike://page.jk/user/{username}; null when the intent has neither.
     */
    public static String parseUsername(Intent intent) {
        String username = intent.getStringExtra("username");
        if (username == null && intent.getData() != null) {
            username = intent.getData().getLastPathSegment();
        }
        return username;
    }

    /** The message a screen opens for: the "id" extra, as the router hands it on. */
    public static String getMessageId(Intent intent) {
        return JikeRouter.getIntentId(intent);
    }

    /** The type of that message: the "type" extra. */
    public static String getMessageType(Intent intent) {
        return intent.getStringExtra("type");
    }

    /** Opens the message's comment page, with the extras handed on to it. */
    public static void open(Context context, MessageRouteArgs param, Bundle extras) {
        JikeRouter.openMessageWithParam(context, param, extras);
    }

    /** The UGC message a share card is started with (its "message" extra). */
    public static com.weltatix.jike.library.data.server.meta.type.message.UgcMessage parseUgcMessage(Intent intent) {
        return intent.getParcelableExtra("message");
    }

    /** The personal update a screen is started with (its "personalUpdate" extra). */
    public static com.weltatix.jike.data.personalupdate.PersonalUpdateDto getPersonalUpdate(Intent intent) {
        return intent.getParcelableExtra("personalUpdate");
    }
}
