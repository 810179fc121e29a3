/*
 * Shows network events in a full-screen overlay window while the service runs. onCreate asks for
 * overlay permission and, once it is granted, adds the inflated view to the window manager and
 * turns on ClickTracker's monitor flag; it registers on the event bus whether or not permission is
 * granted. Each NetworkEvent, delivered on the main thread, appends its message to the text view,
 * and the text restarts once it reaches 30 lines. onDestroy undoes all of this and stores
 * show_network_monitor as false.
 */
package com.weltatix.jike.network;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.events.network.NetworkEvent;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.lib.helper.PermissionHelper;
import com.weltatix.jike.stats.event.ClickTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc: 网络事件监控
 */

public class EventMonitorService extends Service {

    WindowManager windowManager;
    /**
     * Stays null until overlay permission is granted; every use checks it, so events and teardown
     * do nothing without the overlay.
     */
    View monitorView;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        PermissionHelper.checkOverlay(this, granted -> {
            if (granted) {
                // 以悬浮窗形式显示监控信息
                monitorView = View.inflate(getApplicationContext(), R.layout.layout_event_monitor, null);
                // FLAG_NOT_FOCUSABLE leaves key input with the window below, and
                // FLAG_NOT_TOUCH_MODAL lets touches outside this window pass through.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.RGBA_8888);
                params.gravity = Gravity.TOP | Gravity.LEFT;
                params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                windowManager.addView(monitorView, params);
                ClickTracker.monitorEnabled = true;
            }
        });
        // Registration happens even when permission is denied; events then find monitorView null
        // and are ignored.
        EventBusHelper.register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs when started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        ClickTracker.monitorEnabled = false;
        if (monitorView != null) {
            // The overlay is removed so it does not outlive the service, and the field is nulled
            // so late events do nothing.
            windowManager.removeView(monitorView);
            monitorView = null;
        }
        // Records the monitor as switched off under the show_network_monitor key.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("show_network_monitor", false).apply();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkEvent event) {
        if (monitorView != null) {
            TextView tvInfo = (TextView) monitorView.findViewById(R.id.tv_info);
            // Entries are separated by a blank line until the view reports 30 lines; then the text
            // restarts with only the new message.
            if (tvInfo.getLineCount() < 30) {
                tvInfo.setText(String.format("%s\n\n%s", tvInfo.getText(), event.message));
            } else {
                tvInfo.setText(event.message);
            }
        }

    }

}
