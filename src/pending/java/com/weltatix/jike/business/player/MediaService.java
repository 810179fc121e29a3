/*
 * Runs a bound Android service that owns one MediaPlayer set to the music stream. The player is
 * created in onCreate and released in onDestroy, which also empties the listener list. onBind
 * returns a MediaBinder built around this service, and the notify methods pass playback events on
 * to the MediaListener objects in listeners.
 */
package com.weltatix.jike.business.player;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class MediaService extends Service {
	private Binder binder;
	MediaPlayer mediaPlayer;
	boolean playing = false;

	List<MediaListener> listeners = new ArrayList<>();

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Built here because the binder takes this service; the system calls onCreate before
		// onBind, so onBind never sees it unset.
		binder = new MediaBinder(this);

		initPlayer();
	}

	private void initPlayer() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		mediaPlayer.release();

		listeners.clear();
	}

	private void notifyFlag(final boolean bf) {
		rx.l.a(listeners).c(o -> o.onPlayStateChanged(bf));
	}

	final void notifyStart() {
		rx.l.a(listeners).c(MediaListener::onStart);
	}

	final void notifyStop() {
		rx.l.a(listeners).c(MediaListener::onStop);
	}

	final void notifyProgress(int pos, int total) {
		rx.l.a(listeners).c(o -> o.onProgress(pos, total));
	}

	private void notifyIndex(int index) {
		rx.l.a(listeners).c(o -> o.onIndexChanged(index));
	}
}
