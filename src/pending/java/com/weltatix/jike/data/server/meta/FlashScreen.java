/*
 * A server flash screen with a picture chosen by screen density, a link and a validity window. It
 * can be shown only inside that window and once its image is cached in a file named by its id.
 */
package com.weltatix.jike.data.server.meta;

import android.util.DisplayMetrics;

import androidx.annotation.Keep;

import com.weltatix.jike.core.AppContextHolder;
import app.util.Timestamp;
import com.weltatix.jike.core.util.CacheDirs;

import java.io.File;

/**
 * 闪屏对象<br />
 */
@Keep
public class FlashScreen {
    /**
     * 闪屏id<br />
     */
    public String id;
    /**
     * 闪屏有效开始的时间<br />
     */
    public Timestamp from = Timestamp.unset();
    /**
     * 闪屏有效结束的时间<br />
     */
    public Timestamp to = Timestamp.unset();
    /**
     * 闪屏图片<br />
     */
    public Picture picture;
    /**
     * 闪屏链接url<br />
     */
    public String url;
    /**
     * 展示次数<br />
     */
    public int displayCount;

    /**
     * 适配图片尺寸
     */
    public String getFitPicUrl() {
        int deviceDpi = AppContextHolder.context.getResources().getDisplayMetrics().densityDpi;

        // Low-density screens (120 dpi) get the small url, medium-density screens (160 dpi) the
        // middle one, and all others, such as 480 dpi, the full picUrl; picture must be non-null.
        if (deviceDpi == DisplayMetrics.DENSITY_LOW) {
            return picture.preferSmallUrl();
        } else if (deviceDpi == DisplayMetrics.DENSITY_MEDIUM) {
            return picture.preferMiddleUrl();
        } else {
            return picture.picUrl;
        }
    }

    /**
     * 闪屏是否有效展示：在有效时间内且缓存文件存在
     */
    public boolean isValidShow() {
        long currentTimeMillis = System.currentTimeMillis();
        // Both bounds are inclusive, so at exactly the end time the screen is still valid and
        // isOverdue is false.
        return currentTimeMillis >= from.toMillis() && currentTimeMillis <= to.toMillis() && getFlashScreenFile().exists();
    }

    /**
     * 闪屏是否已经过期
     */
    public boolean isOverdue() {
        return System.currentTimeMillis() > to.toMillis();
    }

    /**
     * 得到闪屏对应缓存文件
     */
    public File getFlashScreenFile() {
        // id must be non-null, since File rejects a null child name.
        return new File(CacheDirs.flashScreenDir(), id);
    }
}
