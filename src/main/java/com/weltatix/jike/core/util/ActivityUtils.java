package com.weltatix.jike.core.util;

import android.content.Context;

import app.util.ContextUtils;

/**
 * The name the older code gives app.util.ContextUtils (findActivity, getActivity, toActivity, unwrapContext,
 * getContentView, finishActivity), with the calls that only the older code makes.
 */
public class ActivityUtils extends ContextUtils {

    public static void finish(Context context) {
        finishActivity(context);
    }

    /** Runs the task on the activity's window after the delay; nothing runs once its window is gone. */
    public static void postDelayed(Context context, Runnable task, long delayMillis) {
        getActivity(context).getWindow().getDecorView().postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Context context, Runnable task) {
        getActivity(context).getWindow().getDecorView().removeCallbacks(task);
    }

    /** Asks before pure background mode starts: confirming runs onConfirm; cancelling, or closing the dialog, runs onCancel. */
    public static void showPureBackgroundDialog(android.app.Activity activity, kotlin.jvm.functions.Function0<?> onConfirm,
            kotlin.jvm.functions.Function0<?> onCancel) {
        kotlin.jvm.functions.Function0<kotlin.Unit> cancel = () -> {
            onCancel.invoke();
            return kotlin.Unit.INSTANCE;
        };
        com.weltatix.jike.util.DialogUtilsKtKt.showConfirmDialog(activity,
                activity.getString(com.weltatix.jike.R.string.pure_background_dialog_message),
                activity.getString(com.weltatix.jike.R.string.pure_background_dialog_confirm),
                activity.getString(com.weltatix.jike.R.string.cancel), () -> {
                    onConfirm.invoke();
                    return kotlin.Unit.INSTANCE;
                }, cancel, cancel);
    }

    /**
     * Reports the group chat [conversation] for the reason the user picks from the chat's report reasons (business/chat/ui
     * GroupChatDetailActivity's report row).
     */
    public static void report(Context context, com.weltatix.jike.data.neo.server.meta.chat.Conversation conversation) {
        app.dialog.DialogUtil.showArrayChoice(context, com.weltatix.jike.R.array.chat_report_category_array, "", category -> {
            app.api.ResourceApi.addReport(conversation.id, "CONVERSATION", java.util.Collections.singletonMap("category", category)).subscribe();
            return kotlin.Unit.INSTANCE;
        });
    }
}
