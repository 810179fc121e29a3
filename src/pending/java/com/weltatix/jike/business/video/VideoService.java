/*
 * Plays a video in a floating window from a started service. onCreate creates and shows the window
 * once, and each start command reads a message and a video link from the intent extras and plays
 * them in that same window. A receiver registered in onCreate passes screen events on to the
 * window, and onDestroy undoes both.
 */
package com.weltatix.jike.business.video;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.weltatix.jike.business.video.ui.VideoFloatingWindow;
import com.weltatix.jike.data.message.MessageBean;

public class VideoService extends Service {

    private MessageBean message;
    private String videoLinkUrl;
    private VideoFloatingWindow floatingWindow;


    // Forwards screen-off, unlock and system-dialog events to the floating window
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (floatingWindow != null) {
                floatingWindow.onSystemAction(intent.getAction());
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceContext context = new ServiceContext(this);
        floatingWindow = new VideoFloatingWindow(context);
        floatingWindow.showWindow();

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only through start
        // commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        readExtras(intent);
        floatingWindow.playVideo(message, videoLinkUrl);
        // With START_NOT_STICKY, the system does not restart a killed service with a null intent.
        return START_NOT_STICKY;
    }

    private void readExtras(Intent intent) {
        videoLinkUrl = intent.getStringExtra("videoLinkUrl");
        message = intent.getParcelableExtra("message");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the registration in onCreate; without it the receiver would stay registered
        // after the service ends.
        unregisterReceiver(screenReceiver);
        floatingWindow.destroy();
    }


}
