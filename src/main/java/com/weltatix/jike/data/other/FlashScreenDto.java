/*
 * Describes a flash screen with a display window, a picture and a cached file named by id under
 * the flash screen directory. isValidShow requires the current time to lie within [from, to]
 * inclusive and that file to exist.
 */
package com.weltatix.jike.data.other;

import app.util.Timestamp;
import com.weltatix.jike.data.message.PictureUrlsDto;
import com.weltatix.jike.core.util.ScreenUtil;
import app.util.AppPaths;

import java.io.File;

public class FlashScreenDto {
    public String id;
    public String url;
    public Timestamp to = Timestamp.unset();
    public Timestamp from = Timestamp.unset();
    public PictureUrlsDto picture;
    public int displayCount;

    public boolean isValidShow() {
        long now = System.currentTimeMillis();
        return now >= from.getMillis()
                && now <= to.getMillis()
                && getFlashScreenFile().exists();
    }

    public boolean isOverdue() {
        return System.currentTimeMillis() > to.getMillis();
    }

    /**
     * Picks the picture size from the screen width: 480 or less uses the small URL, 481 to 720 the
     * middle one, and wider screens the full picUrl. For example, a width of 1080 gives picUrl.
     */
    public String getFitPicUrl() {
        int width = ScreenUtil.INSTANCE.screenWidth();
        return width <= 480 ? picture.preferSmallUrl()
                : width <= 720 ? picture.preferMiddleUrl()
                : picture.picUrl;
    }

    public File getFlashScreenFile() {
        return new File(AppPaths.getFlashScreenDir() + File.separator + id);
    }
}
