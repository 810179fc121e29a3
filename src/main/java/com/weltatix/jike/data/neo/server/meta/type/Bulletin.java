/*
 * Holds a bulletin's server data (picture, title, content, an action button, a close button and
 * display flags) and gives read-tracking ids by handing itself to ReadableUtils. Both flag queries
 * treat a missing Flags object as every flag off.
 */
package com.weltatix.jike.data.neo.server.meta.type;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.contract.Readable;
import com.weltatix.jike.data.neo.client.contract.ReadableUtils;
import com.weltatix.jike.data.neo.server.meta.Picture;

import java.util.Map;

/** 公告 */
@Keep
public class Bulletin extends TypeNeo implements Readable {

		public String id;

		public Picture picture;

		public String title;
		public String content;
		public Button button;
		public Button closeButton;

		public String pictureLinkUrl;

		public Flags flags;

		public boolean needHideDismissIcon() {
				return flags != null && flags.hideDismissIcon;
		}

		/** 是否需要全屏显示 */
		public boolean needToggleFullscreen() {
				return flags != null && flags.toggleFullscreen;
		}

		@Keep
		public class Button {
				public String text;
				public String linkUrl;
				public String action;
				static final String ACTION_DISMISS = "DISMISS";

				/**
				 * The match ignores case, so "dismiss" also counts; a null action gives false
				 * instead of throwing.
				 */
				public boolean dismissOnClick() {
						return ACTION_DISMISS.equalsIgnoreCase(action);
				}
		}

		@Keep
		public class Flags {
				public boolean hideDismissIcon;
				public boolean toggleFullscreen;
		}

		@Override
		public Map getReadExtraParams() {
				return ReadableUtils.readExtraParams(this);
		}

		@Override
		public String getReadId() {
				return ReadableUtils.readId(this);
		}

		@Override
		public String getReadType() {
				return ReadableUtils.readType(this);
		}
}
