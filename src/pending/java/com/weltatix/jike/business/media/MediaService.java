/*
 * Plays a single audio stream from a URL inside a foreground service and reports to one bound
 * client through Messenger messages. Requests (what 101 to 106) reach MessageHandler, which keeps
 * the sender's replyTo and calls play, pause, stop, seek, restart or peek. startPlayer loads the
 * player asynchronously, and onPrepared calls play, which starts playback and the progress
 * reports. Replies use what 201 for play state, 202 for progress, 203 for stop and 204 for
 * completion. The prepared flag guards calls on the player, and lastBundle holds the source so
 * play can load it again; start commands and a stop broadcast drive the same methods.
 */
package com.weltatix.jike.business.media;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.weltatix.jike.R;
import com.weltatix.jike.business.media.domain.MediaProgress;
import com.weltatix.jike.util.NotificationChannelUtil;
import com.weltatix.jike.core.util.GlobalBroadcastUtil;
import com.weltatix.jike.core.util.ViewFinder;
import com.weltatix.jike.ktx.common.ContextExtKt;

import io.reactivex.v;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 音乐播放的service
 */
public class MediaService extends Service {

    /**
     * Created once in onCreate and released in onDestroy; startPlayer resets it for every new
     * source instead of creating another.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Its binder is what onBind returns, so every client request is handled by MessageHandler.
     */
    private final Messenger messenger = new Messenger(new MessageHandler());
    /**
     * Replaced by the replyTo of each incoming message and cleared on unbind; every notify method
     * sends nothing while it is null.
     */
    private Messenger clientMessenger;

    /**
     * True only from onPrepared until stop, an error or the next startPlayer; calls such as start
     * and stop are made only while it is set.
     */
    private boolean prepared = false;

    /**
     * Handle of the running progress subscription; cancelProgress ends it before play makes a new
     * one, so at most one is kept here.
     */
    private io.reactivex.b.c_2 progressTask;
    /**
     * One instance reused by reportProgress: its fields are overwritten before each send.
     */
    private MediaProgress progress = new MediaProgress();
    /**
     * Source of the last successful setDataSource, kept so play can prepare it again; stop clears
     * it.
     */
    private Bundle lastBundle;

    /**
     * Registered in onCreate for the MEDIA_STOP action and unregistered in onDestroy.
     */
    private BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stop();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("JMedia", "onBind");
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("JMedia", "onCreate");
        initPlayer();

        GlobalBroadcastUtil.a(this, stopReceiver, new IntentFilter("com.weltatix.jike.action.MEDIA_STOP"));

        // 开启前台服务
        NotificationChannelUtil.createChannel(this, "media");
        Notification notification = new androidx.core.app.g.d(this,
                "media")
                .c(ContextExtKt.color(this, R.color.jike_notification_small_icon))
                .a(R.drawable.ic_notification_ticker_music)
                .b();
        // The id depends on OsVersionKt.isCompat, which is why onDestroy cancels both 2001 and
        // 2002.
        startForeground(OsVersionKt.isCompat() ? 2001 : 2002, notification);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d("JMedia", "onUnbind");
        clientMessenger = null;

        // Returning true asks the system to call onRebind when a client binds again, only while a
        // source is still kept.
        return lastBundle != null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleCommand(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    private void handleCommand(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra reads as 0 and falls to default, so the intent does nothing; 102 always
        // pauses with audioLoss false.
        int extra = intent.getIntExtra("commandExtra", 0);
        switch (extra) {
            case 101:
                play();
                break;
            case 102:
                pause(false);
                break;
            default:
        }
    }

    private void initPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("JMedia", "onDestroy");
        mediaPlayer.release();

        GlobalBroadcastUtil.a(this, stopReceiver);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        assert manager != null;
        manager.cancel(2002);
        manager.cancel(2001);

        cancelProgress();

        // Looks up the process named with ":media" and hands it to killProcess once the player,
        // receiver and notifications are cleaned up.
        ViewFinder.killProcess(ViewFinder.findProcess(this, ":media"));
    }

    /**
     * Sends message 201 with both flags; without a client nothing is sent, and a RemoteException
     * is only logged.
     */
    private void notifyPlay(boolean playing, boolean audioLoss) {
        Log.d("JMedia", "notifyPlay");

        if (clientMessenger != null) {
            Message msg = Message.obtain(null, 201);
            Bundle data = new Bundle();
            data.putBoolean("mediaPlaying", playing);
            data.putBoolean("audioLoss", audioLoss);
            msg.setData(data);
            try {
                clientMessenger.send(msg);
            } catch (RemoteException e) {
                Log.e("JMedia", e.toString());
            }
        }

    }

    private void notifyStop() {
        Log.d("JMedia", "notifyStop");

        if (clientMessenger != null) {
            Message msg = Message.obtain(null, 203);
            try {
                clientMessenger.send(msg);
            } catch (RemoteException e) {
                Log.e("JMedia", e.toString());
            }
        }
    }

    private void notifyComplete() {
        Log.d("JMedia", "notifyComplete");

        if (clientMessenger != null) {
            Message msg = Message.obtain(null, 204);
            try {
                clientMessenger.send(msg);
            } catch (RemoteException e) {
                Log.e("JMedia", e.toString());
            }
        }
    }

    /**
     * The prepared check skips the player when not loaded; an IllegalStateException from the
     * player also clears prepared.
     */
    private boolean isPlaying() {
        Log.d("JMedia", "isPlaying");
        try {
            return prepared && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            prepared = false;
            return false;
        }
    }

    void startPlayer(Bundle bundle) {
        Log.d("JMedia", "startPlayer");
        // Cleared before reset so that play calls arriving during loading re-prepare instead of
        // calling start on an unprepared player.
        prepared = false;
        try {
            mediaPlayer.reset();

            mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(bundle.getString("url")), (Map<String, String>) bundle.getSerializable("headerMap"));
            // Stored only after setDataSource succeeds, so a source that throws IOException is not
            // retried by play.
            lastBundle = bundle;

            mediaPlayer.setOnPreparedListener(this::onPrepared);
            mediaPlayer.setOnBufferingUpdateListener(MediaService::onBufferingUpdate);
            mediaPlayer.setOnCompletionListener(this::onCompletion);
            mediaPlayer.setOnErrorListener(this::onError);
            mediaPlayer.setOnInfoListener(MediaService::onInfo);
            mediaPlayer.setOnSeekCompleteListener(this::onSeekComplete);

            // Returns at once; playback continues in onPrepared, or onError reports a stop.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e("JMedia", e.toString());
            notifyStop();
        }
    }

    private void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        play();
    }

    private void onCompletion(MediaPlayer mediaPlayer) {
        notifyComplete();
    }

    /**
     * Returning true marks the error handled, so the player does not also call onCompletion and
     * report 204.
     */
    private boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e("JMedia", String.format("error what %s, extra: %s", what, extra));
        prepared = false;
        notifyStop();
        return true;
    }

    private static boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        Log.i("JMedia", String.format("info what %s, extra: %s", what, extra));
        return false;
    }

    private static void onBufferingUpdate(MediaPlayer mediaPlayer, int percentage) {

    }

    /**
     * Any seek, from message 106 or restart, resumes playback, even if the player was paused.
     */
    private void onSeekComplete(MediaPlayer mediaPlayer) {
        Log.d("JMedia", "on seek complete at " + mediaPlayer.getCurrentPosition());
        play();
    }

    class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // A message without replyTo sets this to null and silences replies until a later
            // message supplies one.
            clientMessenger = msg.replyTo;
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 101:
                    // An empty bundle means resume the current source; any data is treated as a
                    // new source with url and headerMap.
                    if (bundle.isEmpty()) {
                        MediaService.this.play();
                    } else {
                        MediaService.this.startPlayer(bundle);
                    }
                    break;
                case 102:
                    MediaService.this.pause(bundle.getBoolean("audioLoss"));
                    break;
                case 106:
                    float seekProgress = bundle.getFloat("seekProgress");
                    // The fraction is scaled by the duration in milliseconds, e.g. 0.25 of 200000
                    // gives seekTo(50000).
                    float seekPos = seekProgress * mediaPlayer.getDuration();
                    mediaPlayer.seekTo((int) seekPos);
                    break;
                case 103:
                    MediaService.this.stop();
                    break;
                case 105:
                    MediaService.this.restart();
                    break;
                case 104:
                    MediaService.this.peek();
                    break;
            }
        }
    }

    void play() {
        Log.d("JMedia", "startPlayer");
        // Cancelling first means repeated play calls never leave two progress subscriptions.
        cancelProgress();
        if (prepared) {
            mediaPlayer.start();
            notifyPlay(true, false);

            progressTask = v.a(1L, TimeUnit.SECONDS, io.reactivex.a.b.a_2.a())
                    .b(this::reportProgress)
                    .m();
        } else if (lastBundle != null) {
            // Loads the kept source again; its onPrepared calls play once more, which then finds
            // prepared true. With neither state set, play does nothing.
            startPlayer(lastBundle);
        }
    }

    /**
     * Sends 202 only while playing; otherwise it only logs, and the subscription keeps going until
     * cancelProgress.
     */
    private void reportProgress(Long aLong) throws Exception {
        if (isPlaying()) {
            progress.position = mediaPlayer.getCurrentPosition();
            progress.duration = mediaPlayer.getDuration();

            if (clientMessenger != null) {
                Message msg = Message.obtain(null, 202);
                Bundle data = new Bundle();
                data.putParcelable("mediaProgress", progress);
                msg.setData(data);
                Log.d("JMedia", "onProgress:" + progress.getProgress() + " duration:" + progress.duration);
                try {
                    clientMessenger.send(msg);
                } catch (RemoteException e) {
                    Log.e("JMedia", e.toString());
                }
            }
        } else {
            Log.w("JMedia", "Schedule need shut down");
        }
    }

    void pause(boolean audioLoss) {
        Log.d("JMedia", "pausePlayer");
        // When nothing is playing the client gets 203 rather than a paused state; progress is
        // cancelled in both cases.
        if (isPlaying()) {
            mediaPlayer.pause();
            notifyPlay(false, audioLoss);
        } else {
            notifyStop();
        }
        cancelProgress();
    }

    void stop() {
        Log.d("JMedia", "stopPlayer");
        // Cleared first so a later play cannot load this source again; 203 is sent only if
        // something was prepared.
        lastBundle = null;
        if (prepared) {
            mediaPlayer.stop();
            prepared = false;
            notifyStop();
        }

        cancelProgress();
    }

    /**
     * Reports the current state without changing it: 203 when no source is kept, else 201 with the
     * live playing flag.
     */
    public void peek() {
        Log.d("JMedia", "peek");
        if (lastBundle == null) {
            notifyStop();
        } else {
            notifyPlay(isPlaying(), false);
        }
    }

    void restart() {
        Log.d("JMedia", "restart");
        if (mediaPlayer != null && prepared) {
            // onSeekComplete then calls play, so restart also resumes a paused stream; unprepared,
            // nothing happens.
            mediaPlayer.seekTo(0);
        }
    }

    /**
     * Set to null after cancelling so repeated calls do nothing.
     */
    private void cancelProgress() {
        if (progressTask != null) {
            progressTask.a();
            progressTask = null;
        }
    }
}
