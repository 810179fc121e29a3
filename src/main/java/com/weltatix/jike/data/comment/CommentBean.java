/*
 * Comment bean parsed from JSON and passed between Android components as a Parcelable. Any status
 * other than NORMAL makes getContent() return a localized deleted-comment string instead of the
 * stored text. Creation time is kept as a string and parsed on each request for display. Its id
 * combines comment id, message id and the hot flag, so a hot and a non-hot copy of one comment are
 * not equal.
 */
package com.weltatix.jike.data.comment;

import app.util.DateUtils2;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppContext;
import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.R;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.user.UserBean;

@JsonType
public class CommentBean extends JBean implements Parcelable {

	public static final String STATUS_NORMAL = "NORMAL";
	public static final Parcelable.Creator<CommentBean> CREATOR = new Parcelable.Creator<CommentBean>() {
		public CommentBean readComment(Parcel source) {
			return new CommentBean(source);
		}


		@Override
		public CommentBean createFromParcel(Parcel source) {
			return readComment(source);
		}

		public CommentBean[] newCommentArray(int size) {
			return new CommentBean[size];
		}

		@Override
		public CommentBean[] newArray(int size) {
			return newCommentArray(size);
		}
	};
	public String commentId;
	public String messageId;
	/**
	 * Read only through getContent(), which applies the status check.
	 */
	private String content;
	public UserBean user;
	public CommentBean replyToComment;
	public String threadId;
	public boolean liked;
	public int likes;
	protected String createdAt;
	public boolean isHot;
	public String status = STATUS_NORMAL;

	public CommentBean() {
	}

	/**
	 * Reads in write order; messageId is not part of the parcel, so a rebuilt bean has it null,
	 * which also changes its jid.
	 */
	protected CommentBean(Parcel in) {
		this.commentId = in.readString();
		this.content = in.readString();
		this.user = in.readParcelable(UserBean.class.getClassLoader());
		// A nested reply is parceled recursively through this same creator; a null reply is
		// written and read back as null.
		this.replyToComment = in.readParcelable(CommentBean.class.getClassLoader());
		this.threadId = in.readString();
		// Booleans travel as one byte, nonzero meaning true.
		this.liked = in.readByte() != 0;
		this.likes = in.readInt();
		this.createdAt = in.readString();
		this.isHot = in.readByte() != 0;
		this.status = in.readString();
	}

	@Override
	public String jid() {
		// Example: comment "c1", message "m9", hot true gives "c1m9true".
		return String.format("%s%s%s", commentId, messageId, isHot);
	}

	public Long getCreateAt() {
		// Parsed from the stored RFC 822 string on every call.
		return DateUtils2.parseRfc822Time(createdAt);
	}

	public boolean isValid() {
		// Only the exact NORMAL status is valid; a null or any other value hides the content.
		return STATUS_NORMAL.equals(status);
	}

	public String getScreenName() {
		// A null user gives an empty name instead of throwing.
		return user == null ? "" : user.getScreenName();
	}

	public String getContent() {
		// Invalid comments show the localized deleted text, never the stored content.
		return isValid() ? content : AppContext.getApp().getString(R.string.comment_deleted);
	}

	public String getPrettyCreateAt() {
		return DateUtils2.formatFriendlyTime(getCreateAt());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.commentId);
		dest.writeString(this.content);
		dest.writeParcelable(this.user, flags);
		dest.writeParcelable(this.replyToComment, flags);
		dest.writeString(this.threadId);
		dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
		dest.writeInt(this.likes);
		dest.writeString(this.createdAt);
		dest.writeByte(this.isHot ? (byte) 1 : (byte) 0);
		dest.writeString(this.status);
	}
}
