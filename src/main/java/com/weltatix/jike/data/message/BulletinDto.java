/*
 * Holds one bulletin banner entry with text, an optional picture and link, action and close
 * buttons, and display flags. Its id serves both as the read-tracking id, under the fixed type
 * "BULLETIN", and as the analytics id. Analytics can be switched off per instance through
 * disable(), and a page name is kept as set by the caller. Both of those fields are transient, so
 * Java serialization skips them.
 */
package com.weltatix.jike.data.message;

import com.weltatix.jike.data.analytics.SaTrackable;
import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.base.PageNamed2;
import java.util.Map;

/**
 * 通知
 */

public class BulletinDto extends BaseDto implements SaTrackable, PageNamed2 {
    public String id;
    public String title;
    public String content;
    public PictureUrlsDto picture;
    public String pictureLinkUrl;
    public Button button;
    public Flags flags;
    public Button closeButton;

    private transient boolean disabledSa;
    private transient String pageName;

    @Override
    public String jid() {
        return id;
    }

    public class Button {
        static final String ACTION_DISMISS = "DISMISS";

        public String text;
        public String linkUrl;
        public String action;

        /**
         * Matches case-insensitively, so an action of "dismiss" or "Dismiss" returns true. A null
         * action returns false.
         */
        public boolean dismissOnClick() {
            return ACTION_DISMISS.equalsIgnoreCase(action);
        }
    }

    public class Flags {
        public boolean hideDismissIcon;
        public boolean toggleFullscreen;
    }

    @Override
    public String getReadType() {
        return "BULLETIN";
    }

    @Override
    public String getReadId() {
        return id;
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        return null;
    }

    @Override
    public String saId() {
        return jid();
    }

    @Override
    public void disable() {
        this.disabledSa = true;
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

    /**
     * When flags is absent (null), both flag checks read as false.
     */
    public boolean needHideDismissIcon() {
        return flags != null && flags.hideDismissIcon;
    }

    public boolean needToggleFullscreen() {
        return flags != null && flags.toggleFullscreen;
    }
}
