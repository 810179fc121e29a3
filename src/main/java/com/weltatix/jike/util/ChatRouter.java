package com.weltatix.jike.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import app.dialog.DialogUtil;
import app.permission.AppSettingsKtKt;
import com.weltatix.jike.business.upgrade.UpgradeHelper;
import com.weltatix.jike.core.AppContext;
import com.weltatix.jike.data.server.meta.chat.message.ChatMessageOpenable;
import com.weltatix.jike.data.server.response.UpgradeResponse;

import kotlin.Unit;

/**
 * The older screens' ways out to other pages, written from their callers (no version holds it): the guide to a
 * permission refused for good, which is the app's page in the system settings, the upgrade that is ready, and the chat's
 * confirm and item dialogs; a chat message that opens a page (business/chat/ui ConversationDetailFragment).
 */
public final class ChatRouter {

    private ChatRouter() {
    }

    /** Opens the page of the message's url. */
    public static void openMessage(Context context, ChatMessageOpenable message) {
        route.Navigator.openUrl(context, message.getUrl(), false, null, null);
    }

    /** Opens the app's page in the system settings, where a refused permission can be granted ({@code page}: the asking screen). */
    public static void openPermissionGuide(Activity activity, String page) {
        AppSettingsKtKt.startAppSetting(activity);
    }

    /**
     * Opens the upgrade that is ready: when the saved upgrade's package is downloaded and is the server's (its md5),
     * it goes to the installer ({@code activity}: the asking screen).
     */
    public static void openUpgrade(Activity activity) {
        UpgradeResponse response = AppContext.preferences().get("upgrade_app_info", UpgradeResponse.class);
        if (response != null && UpgradeHelper.shouldUpgrade(response)) {
            UpgradeHelper.immediateInstall();
        }
    }

    /** Asks to confirm ({@code message}); the {@code confirm} button runs {@code onConfirm} (app.dialog.DialogUtil's dialog). */
    public static void showConfirmDialog(Context context, int message, int confirm, Runnable onConfirm) {
        DialogUtil.INSTANCE.showConfirmByRes(context, message, confirm, () -> {
            onConfirm.run();
            return Unit.INSTANCE;
        });
    }

    /** Lists the items of the string array {@code items} under {@code title}; a tap goes to {@code listener} (app.dialog.DialogUtil's list). */
    public static void showItemsDialog(Context context, int items, String title, DialogInterface.OnClickListener listener) {
        DialogUtil.INSTANCE.showResourceItems(context, items, title, (dialog, which) -> {
            listener.onClick(dialog, which);
            return Unit.INSTANCE;
        });
    }
}
