package com.weltatix.jike.business.read.visibility;

/**
 * Turns a stream of visible/hidden states into changes: onVisibilityChanged runs only while
 * tracking, and only when the state differs from the last one.
 */
public abstract class VisibilityHelper {
    private boolean tracking;
    private Boolean visible;

    protected abstract void onVisibilityChanged(boolean visible);

    public void reset() {
        visible = null;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    public void updateVisibility(boolean visible) {
        if (this.visible != null && this.visible == visible) {
            return;
        }
        this.visible = visible;
        if (tracking) {
            onVisibilityChanged(visible);
        }
    }

    public void setVisibleState(Boolean visible) {
        updateVisibility(Boolean.TRUE.equals(visible));
    }
}
