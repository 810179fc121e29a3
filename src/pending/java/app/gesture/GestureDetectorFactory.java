/*
 * Builds a GestureDetectorCompat whose listener hands double taps to a supplied callback and
 * flings to a TileGestureController. Mode and pointer count are fixed when the factory is
 * constructed, so each detector it creates applies the same fling rule until a new factory is
 * made.
 */
package app.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;

import functional.Mapper;
import gesture.TouchHandler.TouchMode;
import app.picture.gesture.TileGestureController;

public class GestureDetectorFactory {
  private final int pointerCount;
  private final TouchMode mode;
  private final TileGestureController flingHandler;

  private final Mapper<MotionEvent, Boolean> doubleTapCallback;
  private final Context context;

  public GestureDetectorFactory(Context context, TouchMode mode, int pointerCount,
      TileGestureController flingHandler, Mapper<MotionEvent, Boolean> doubleTapCallback) {
    this.mode = mode;
    this.pointerCount = pointerCount;
    this.flingHandler = flingHandler;
    this.doubleTapCallback = doubleTapCallback;
    this.context = context;
  }

  public GestureDetectorCompat createDetector() {
    return new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {

      @Override
      public boolean onDoubleTap(MotionEvent event) {
        return doubleTapCallback.apply(event);
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Either event may be null, in which case the fling goes straight to the default listener
        // behaviour.
        if (e1 == null || e2 == null) return super.onFling(e1, e2, velocityX, velocityY);

        // The controller sees a fling only outside ZOOM mode and with fewer than two pointers; if
        // it returns false, the default result is returned.
        return (mode != TouchMode.ZOOM && pointerCount < 2 &&
            flingHandler.onFling(e1, e2, velocityX, velocityY)) ||
            super.onFling(e1, e2, velocityX, velocityY);
      }
    });
  }
}
