/*
 * Chat message bean parsed from JSON, with a sub-type of text, search link or picture, where an
 * empty sub-type counts as text. A message is valid only with type, user, text and timestamp set
 * and a known sub-type. Equality and hash use sub-type, type, user, text and timestamp, never the
 * id or status. The Builder fills fields with empty-string defaults and an in-progress status,
 * then returns a copy produced by serializing and parsing through the app's JSON service.
 */
package com.weltatix.jike.data.chat;

import app.services.ServiceLocator;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.message.PictureUrlsBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@JsonType
public class ChatBean extends JBean {

	/**
	 * Values held in status; a parsed message defaults to success, while a built one starts as
	 * progress.
	 */
	public static final int STATUS_SUCCESS = 0;
	public static final int STATUS_FAIL = 1;
	public static final int STATUS_PROGRESS = 2;
	public static final String SUBTYPE_TEXT = "text";
	public static final String SUBTYPE_SEARCH = "link.search";
	public static final String SUBTYPE_PICTURE = "picture";
	/**
	 * Because .+ is greedy, the match runs from the first # to the last # in the text.
	 */
	public static final String SEARCH_REGEX = "#.+#";
	public String type;
	public String subType;
	public String user;
	public String text;
	public String ts;
	@SerializedName("_id")
	public String id;
	public int status = STATUS_SUCCESS;
	public int picWidth;
	public int picHeight;
	public String format;

	public boolean isValid() {
		return type != null && user != null && text != null && ts != null && isValidSubType();
	}

	/**
	 * Compares against getSubType(), so a missing sub-type passes as text.
	 */
	private boolean isValidSubType() {
		return SUBTYPE_TEXT.equals(getSubType()) || SUBTYPE_SEARCH.equals(getSubType()) || SUBTYPE_PICTURE.equals(getSubType());
	}

	public String getSubType() {
		// Null and empty both resolve to text.
		return TextUtils.isEmpty(subType) ? SUBTYPE_TEXT : subType;
	}

	/**
	 * Looser than equals: ignores sub-type and timestamp and requires both beans valid; once this
	 * bean is valid, a null argument throws.
	 */
	public boolean isSameMessage(ChatBean bean) {
		return isValid() && bean.isValid()
				&& type.equals(bean.type)
				&& user.equals(bean.user)
				&& text.equals(bean.text);
	}

	public String getSearchContent() {
		// Example: "find #cats# now" gives "cats"; "#a# and #b#" matches the whole span and, after
		// every # is stripped, gives "a and b". No match returns an empty string, and text must be
		// non-null.
		Matcher matcher = Pattern.compile(SEARCH_REGEX).matcher(text);
		return matcher.find() ? matcher.group().replaceAll("#", "") : "";
	}

	@Override
	public boolean equals(Object o) {
		// Goes through getSubType(), so a null or empty sub-type equals "text"; TextUtils.equals
		// treats two nulls as equal.
		if (o instanceof ChatBean) {
			ChatBean that = (ChatBean) o;
			return getSubType().equals(that.getSubType()) &&
					TextUtils.equals(type, that.type) &&
					TextUtils.equals(user, that.user) &&
					TextUtils.equals(text, that.text) &&
					TextUtils.equals(ts, that.ts);
		}
		// Any other object is compared through JBean.equals.
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		// Built from the same fields as equals, so equal beans hash alike.
		int result = 17;
		result = 31 * result + getSubType().hashCode();
		result = 31 * result + (type != null ? type.hashCode() : 0);
		result = 31 * result + (user != null ? user.hashCode() : 0);
		result = 31 * result + (text != null ? text.hashCode() : 0);
		result = 31 * result + (ts != null ? ts.hashCode() : 0);
		return result;
	}

	public PictureUrlsBean getPictureUrl() {
		// Only picture messages yield a result: text is passed to PictureUrlsBean and the stored
		// size and format are copied on; other sub-types return null.
		if (SUBTYPE_PICTURE.equals(getSubType())) {
			PictureUrlsBean urls = new PictureUrlsBean(text);
			urls.width = picWidth;
			urls.height = picHeight;
			urls.format = format;
			return urls;
		}
		return null;
	}

	/**
	 * Unset string fields default to empty strings, not null, so a built message passes isValid()
	 * unless a setter is given null or an unknown sub-type.
	 */
	public static class Builder {

		private String type = "";
		private String subType = "";
		private String user = "";
		private String text = "";
		private String ts = "";
		private String id = "";
		private int status = STATUS_PROGRESS;
		private int picWidth;
		private int picHeight;
		private String format;

		public Builder withType(String type) {
			this.type = type;
			return this;
		}

		public Builder withSubType(String subType) {
			this.subType = subType;
			return this;
		}

		public Builder withUser(String user) {
			this.user = user;
			return this;
		}

		public Builder withText(String text) {
			this.text = text;
			return this;
		}

		public Builder withTs(String ts) {
			this.ts = ts;
			return this;
		}

		public Builder withId(String id) {
			this.id = id;
			return this;
		}

		public Builder withStatus(int status) {
			this.status = status;
			return this;
		}

		public Builder withPicWidth(int picWidth) {
			this.picWidth = picWidth;
			return this;
		}

		public Builder withPicHeight(int picHeight) {
			this.picHeight = picHeight;
			return this;
		}

		public Builder withFormat(String format) {
			this.format = format;
			return this;
		}

		public ChatBean build() {
			// The filled bean is not returned itself; the caller gets the object parsed back from
			// its JSON form.
			ChatBean bean = new ChatBean();
			bean.type = type;
			bean.subType = subType;
			bean.user = user;
			bean.text = text;
			bean.ts = ts;
			bean.id = id;
			bean.status = status;
			bean.picWidth = picWidth;
			bean.picHeight = picHeight;
			bean.format = format;
			// round-trip through JSON to get a normalized copy
			return ServiceLocator.getJson().fromJson(ServiceLocator.getJson().toJson(bean), ChatBean.class);
		}
	}
}
