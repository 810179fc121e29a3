/*
 * A divider bar item with an id, text and an action; it always reports no bottom divider.
 */
package com.weltatix.jike.data.neo.server.meta.type;

import android.support.annotation.Keep;

/** 分隔栏 */
@Keep
public class SplitBar extends TypeNeo {

		public String id;

		public String text;

		public String action;

		/** 底部不需要分界线 */
		@Override
		public boolean hasBottomDivider() {
				return false;
		}
}
