/*
 * Holds one banner's id, link and image addresses, preferring the URLs of the nested picture
 * object when it has them. The same id is used as its jid, read id and tracking id. The tracking
 * switch and page name are transient, so default serialization skips them.
 */
package com.weltatix.jike.data.banner;

import android.text.TextUtils;

import com.weltatix.jike.data.analytics.SaTrackable;
import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.base.PageNamed2;
import com.weltatix.jike.data.message.PictureUrlsDto;

import java.util.Map;

public class BannerDto extends BaseDto implements SaTrackable, PageNamed2 {

    public String id = "";
    public String pictureUrl = "";
    public String url = "";
    protected String thumbnailUrl = "";
    public transient boolean needAnim = false;
    protected PictureUrlsDto picture;

    private transient boolean disabledSa;
    private transient String pageName;

    public String preferPictureUrl() {
        // Falls back to pictureUrl when picture is null or its picUrl is empty.
        return picture != null && !TextUtils.isEmpty(picture.picUrl) ? picture.picUrl : pictureUrl;
    }

    public String preferThumbnailUrl() {
        // Uses the same fallback for thumbnails, calling preferThumbnailUrl twice when the
        // picture's value wins.
        return picture != null && !TextUtils.isEmpty(picture.preferThumbnailUrl()) ? picture.preferThumbnailUrl() : thumbnailUrl;
    }

    @Override
    public String jid() {
        return id;
    }

    @Override
    public String getReadType() {
        return "BANNER";
    }

    @Override
    public String getReadId() {
        return id;
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        // ReadDto.fromReadable treats null as no extra params and leaves its map empty.
        return null;
    }

    @Override
    public String saId() {
        return jid();
    }

    @Override
    public void disable() {
        // Nothing here turns tracking back on, so isEnabled stays false for this instance.
        disabledSa = true;
    }

    @Override
    public boolean isEnabled() {
        return !disabledSa;
    }

    @Override
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public String pageName() {
        return pageName;
    }
}
