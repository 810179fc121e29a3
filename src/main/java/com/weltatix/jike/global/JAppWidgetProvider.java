/*
 * Runs the home-screen widget by dispatching on the broadcast action in onReceive. A custom update
 * action redraws every placed widget, and a tap on a widget broadcasts a click action back here,
 * which shows a toast. The system update broadcast both redraws the widgets and, at most once per
 * throttle window, runs the app updater and records a tracking event. onUpdate builds the layout
 * and wires the tap. The throttle timestamp is static, so all instances in the process share it.
 */
package com.weltatix.jike.global;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.weltatix.jike.R;
import com.weltatix.jike.common.time.DateFormatter;
import com.weltatix.jike.lib.util.ToastUtil;
import com.weltatix.jike.stats.event.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class JAppWidgetProvider extends AppWidgetProvider {

    /**
     * Time of the last throttled update in milliseconds; it starts at 0, so the first system
     * update after the process starts always passes the check.
     */
    private static long lastUpdateTime = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast is ignored while the app instance is null; the throttled branch below
        // calls JApp.updater().
        if (JApp.instance() == null) {
            return;
        }

        String action = intent.getAction();
        if ("com.weltatix.jike.action.APPWIDGET_CLICK".equals(action)) {
            ToastUtil.show(R.string.push_assist_tip);
        } else if ("com.weltatix.jike.action.APPWIDGET_UPDATE".equals(action)) {
            ComponentName component = new ComponentName(context, JAppWidgetProvider.class);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Asks for the ids of every placed widget of this provider; with none placed there is
            // nothing to redraw, so onUpdate is skipped.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(component);
            if (appWidgetIds != null && appWidgetIds.length > 0) {
                onUpdate(context, appWidgetManager, appWidgetIds);
            }
        } else {
            // AppWidgetProvider's own dispatch turns the system update action into an onUpdate
            // call, so widgets are redrawn on every such broadcast; only the app update below is
            // throttled.
            super.onReceive(context, intent);
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
                long now = System.currentTimeMillis();
                // 最多每 15 分钟处理一次
                if (now - lastUpdateTime > 900000L){
                    JApp.updater().update();
                    Map<String, Object> data = new HashMap<>();
                    data.put("date", DateFormatter.format(System.currentTimeMillis()));
                    EventTracker.track("APP_WIDGET", "update", data);
                    // The stamp comes from a fresh clock read taken after the update and the
                    // tracking call, not from now.
                    lastUpdateTime = System.currentTimeMillis();
                }
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.appwidget);
        // A tap broadcasts the click action back to this receiver, which shows the tip.
        // Explicit and immutable, as broadcasts to manifest receivers and pending intents now must be.
        PendingIntent clickIntent = PendingIntent.getBroadcast(context, 0, new Intent(
                "com.weltatix.jike.action.APPWIDGET_CLICK").setClass(context, JAppWidgetProvider.class), PendingIntent.FLAG_IMMUTABLE);
        rv.setOnClickPendingIntent(R.id.lay_appwidget, clickIntent);
        // Any runtime failure from the widget host is swallowed, so the broadcast still completes.
        try {
            appWidgetManager.updateAppWidget(appWidgetIds, rv);
        } catch (RuntimeException e) {
        }
    }
}
