/*
 * Category bean read from JSON and passed between Android components as a Parcelable, carrying
 * display URLs, a name, a count and its topic list. The Parcel constructor must read fields in the
 * same order writeToParcel writes them. Because anim is never written to the parcel, a rebuilt
 * copy always gets its default true.
 */
package com.weltatix.jike.data.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.topic.TopicBean;

import java.util.ArrayList;
import java.util.List;

@JsonType
public class CategoryBean extends JBean implements Parcelable {

	/**
	 * Android calls this creator to rebuild instances and arrays; the two public helper methods
	 * only delegate to the constructor and array allocation.
	 */
	public static final Parcelable.Creator<CategoryBean> CREATOR = new Parcelable.Creator<CategoryBean>() {
		public CategoryBean readCategory(Parcel source) {
			return new CategoryBean(source);
		}


		@Override
		public CategoryBean createFromParcel(Parcel source) {
			return readCategory(source);
		}

		public CategoryBean[] newCategoryArray(int size) {
			return new CategoryBean[size];
		}

		@Override
		public CategoryBean[] newArray(int size) {
			return newCategoryArray(size);
		}
	};
	public int id;
	public String iconUrl;
	public String pictureUrl;
	public String avatarUrl;
	public String name;
	public int count;
	public List<TopicBean> topics = new ArrayList<>();
	public boolean anim = true;

	public CategoryBean() {
	}

	/**
	 * Reads in write order: id, three URLs, name, count, topics; any change here must be mirrored
	 * in writeToParcel.
	 */
	protected CategoryBean(Parcel in) {
		this.id = in.readInt();
		this.iconUrl = in.readString();
		this.pictureUrl = in.readString();
		this.avatarUrl = in.readString();
		this.name = in.readString();
		this.count = in.readInt();
		// readList adds elements into the list it is given, so a non-null list must exist first.
		this.topics = new ArrayList<>();
		in.readList(this.topics, TopicBean.class.getClassLoader());
	}

	@Override
	public String jid() {
		// Identity is id plus name, e.g. id 3 and name "Tech" give "3Tech", so two beans with
		// those values are equal whatever their other fields.
		return String.format("%s%s", id, name);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.iconUrl);
		dest.writeString(this.pictureUrl);
		dest.writeString(this.avatarUrl);
		dest.writeString(this.name);
		dest.writeInt(this.count);
		dest.writeList(this.topics);
	}
}
