package app.feed3;

import android.view.MotionEvent;

/**
 * Tells whether the latest touch movement is mainly horizontal: the horizontal
 * distance, doubled, must exceed the vertical distance.
 */

public class SwipeDirectionDetector {

    private boolean horizontal = false;
    private float lastX, lastY;

    /**
     * Each call compares against the previous event. Horizontal wins when twice dx exceeds dy,
     * e.g. dx 10 and dy 15 give 20 > 15.
     */
    public boolean isHorizontalDrag(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean isHorizontal = Math.abs(x - lastX) * 2 > Math.abs(y - lastY);
        lastX = x;
        lastY = y;
        // Other actions, such as DOWN, update the last position but keep the previous result.
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_MOVE:
                horizontal = isHorizontal;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                horizontal = isHorizontal;
                // After a gesture ends, the next gesture measures from (0, 0).
                lastX = lastY = 0;
                break;
        }
        return horizontal;
    }
}
