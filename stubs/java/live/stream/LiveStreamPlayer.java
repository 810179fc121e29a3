package live.stream;

import android.view.TextureView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Stand-in for the live-stream player SDK (a device/player concern that no served package plays here): it keeps the
 * stream's URL, the surface and whether it plays, and writes each step to its debug log; it decodes no video.
 */
public class LiveStreamPlayer {
    private final MutableLiveData<String> logs = new MutableLiveData<>("");
    private String url;
    private TextureView surface;
    private boolean playing;

    public LiveData<String> debugLogs() {
        return logs;
    }

    public void setSurface(TextureView surface) {
        this.surface = surface;
        log("surface " + (surface == null ? "cleared" : "set"));
    }

    public void play(String url) {
        this.url = url;
        playing = true;
        log("play " + url);
    }

    public void pause() {
        playing = false;
        log("pause " + url);
    }

    public void release() {
        playing = false;
        surface = null;
        log("release " + url);
    }

    public boolean isPlaying() {
        return playing;
    }

    private void log(String line) {
        logs.setValue(logs.getValue() + line + "\n");
    }
}
