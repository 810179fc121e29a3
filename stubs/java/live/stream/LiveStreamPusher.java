package live.stream;

import android.view.TextureView;

/**
 * Stand-in for the live-stream pusher SDK (the camera and the encoder are a device that no served package drives here):
 * it keeps the preview surface, whether the preview renders, the focus point, the push URL and whether it pushes; it
 * captures and sends nothing.
 */
public class LiveStreamPusher {
    private TextureView preview;
    private boolean previewing;
    private float focusX, focusY;
    private String url;
    private boolean pushing;

    public void setPreview(TextureView preview) {
        this.preview = preview;
    }

    public void startPreview() {
        previewing = preview != null;
    }

    public void stopPreview() {
        previewing = false;
    }

    public void focus(float x, float y) {
        focusX = x;
        focusY = y;
    }

    public void start(String url) {
        this.url = url;
        pushing = url != null;
    }

    public void stop() {
        pushing = false;
    }

    public boolean isPushing() {
        return pushing;
    }
}
