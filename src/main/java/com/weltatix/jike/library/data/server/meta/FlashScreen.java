/*
 * Holds a splash screen entry with a picture, a link, a display window and a display count. Its
 * downloaded image is stored in the flash-screen directory in a file named by id. It may be shown
 * only within the window, and only once that file exists.
 */
package com.weltatix.jike.library.data.server.meta;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.Keep;

import java.io.File;

import app.util.AppContext;
import app.util.AppPaths;
import app.util.Timestamp;

@Keep
public class FlashScreen {

    public String id;
    public Picture picture;

    public String url;

    public Timestamp to = Timestamp.unset();
    public Timestamp from = Timestamp.unset();

    public int displayCount;

    public String getFitPicUrl() {
        Resources resources = AppContext.getApp().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Low density uses the small image, medium density the middle one, and any other density
        // the full picUrl; picture must be non-null.
        switch (dm.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                return picture.preferSmallUrl();
            case DisplayMetrics.DENSITY_MEDIUM:
                return picture.preferMiddleUrl();
        }
        return picture.picUrl;
    }

    public File getFlashScreenFile() {
        return new File(AppPaths.getFlashScreenDir(), id);
    }

    public boolean isOverdue() {
        // Returns true only strictly after the end time.
        return System.currentTimeMillis() > to.getMillis();
    }

    public boolean isValidShow() {
        long now = System.currentTimeMillis();
        // Both bounds of the window are inclusive, and the image file must also be present on
        // disk.
        return (now >= from.getMillis()
                && now <= to.getMillis()
                && getFlashScreenFile().exists());
    }

}
