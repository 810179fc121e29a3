package com.weltatix.jike.util;

import android.content.Intent;

import com.weltatix.jike.data.category.CategoryBean;

/**
 * Written for this project from its callers (the older category screens): what an intent hands a
 * screen.
 */
public final class IntentUtil {

    private IntentUtil() {
    }

    /** The category that a category's topic list opens for (the "category" extra). */
    public static CategoryBean getCategory(Intent intent) {
        return intent.getParcelableExtra("category");
    }

    /** Starts downloading the saved upgrade (the older screens' update dialog); the upgrade service installs it when done. */
    public static void startDownload(android.content.Context context, boolean onlyWifi, boolean fromUser) {
        context.startService(new Intent(context, com.weltatix.jike.business.upgrade.UpgradeService.class)
                .putExtra("onlyWifi", onlyWifi).putExtra("fromUser", fromUser));
    }

    /** Offers the upgrade the server's check kept ("upgrade_app_info"); OK starts its download. */
    public static void showUpdate(android.app.Activity activity, boolean fromUser) {
        com.weltatix.jike.model.response.UpdateResponse offer = com.weltatix.jike.core.AppCore.preferences()
                .get("upgrade_app_info", com.weltatix.jike.model.response.UpdateResponse.class);
        if (offer == null || activity.isFinishing()) {
            return;
        }
        app.dialog.DialogManager.createBuilder(activity, 0)
                .setTitle("版本更新")
                .setMessage(String.format("有新版本 %s，是否升级", offer.availableVersion))
                .setPositiveButton(com.weltatix.jike.R.string.ok, (dialog, which) -> startDownload(activity, false, fromUser))
                .setNegativeButton(com.weltatix.jike.R.string.cancel, null)
                .show();
    }

    /** Opens the app's main screen. */
    public static void startMain(android.content.Context context) {
        context.startActivity(new Intent(context, com.weltatix.jike.bu.main.ui.MainActivity.class));
    }

    /** Opens help and feedback (the older search results' feedback link): the page the app's settings name for it. */
    public static void startFeedback(android.content.Context context) {
        route.Navigator.openUrl(context, app.limit.AppConfig.current().base.pageUrls.getHelpFaqV2(), false, null, null);
    }

    /** Shares a daily issue (the older daily screen's share action) as its title and date through the system's share sheet. */
    public static void shareDaily(android.app.Activity activity, com.weltatix.jike.model.bean.DailyObject daily) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, daily.getTitle() + " " + daily.getDateStr());
        activity.startActivity(Intent.createChooser(send, "分享到"));
    }
}
