/*
 * Holds one bulletin read from JSON and reports its read state through the Readable methods. It
 * needs marking while read is false, markRead sets the flag, and it is keyed by its id under the
 * BULLETIN read type. The nested Flags and Button types decide whether the dismiss icon is hidden
 * and whether a button click dismisses the bulletin.
 */
package com.weltatix.jike.data.message;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.base.Readable;

/**
 * Bulletin
 */
@JsonType
public class BulletinBean extends JBean implements Readable {

    @Override
    public String jid() {
        return id;
    }

    public String id;
    public String title;
    public String content;
    public Button button;
    public PictureUrlsBean picture;
    public boolean read;
    public Flags flags;

    /**
     * False when flags is absent, so the icon stays visible by default.
     */
    public boolean needHideDissmissIcon() {
        return flags != null && flags.hideDismissIcon;
    }

    @JsonType
    public class Flags {
        public boolean hideDismissIcon;
    }

    @Override
    public boolean needMarkRead() {
        return !read;
    }

    @Override
    public void markRead() {
        read = true;
    }

    @Override
    public String getReadType() {
        return "BULLETIN";
    }

    @Override
    public String getReadId() {
        return id;
    }

    @JsonType
    public class Button {
        static final String ACTION_DISMISS = "DISMISS";

        public String action;
        public String text;
        public String linkUrl;

        /**
         * The match ignores case, so "dismiss" also counts; a null action gives false.
         */
        public boolean dismissOnClick() {
            return ACTION_DISMISS.equalsIgnoreCase(action);
        }
    }
}
