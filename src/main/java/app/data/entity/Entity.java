/*
 * A base data item whose id() returns entityId. It parcels four strings in a fixed order:
 * entityId, name, description, pinyin.
 */
package app.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.library.data.client.TrackableItem;

public class Entity extends TrackableItem {

    /**
     * Starts as an empty string rather than null, so id() is non-null until something assigns
     * null.
     */
    public String entityId = "";
    public String name;
    public String description;
    /** Pinyin spelling of the name (location rows carry it), for sorting and the letter index. */
    public String pinyin;

    @Override
    public String id() {
        return entityId;
    }

    /**
     * Whether has been selected.
     */
    public boolean selected;

    public Entity() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. Subclasses call this
     * first and then read their own fields, so the two methods must change together.
     */
    protected Entity(Parcel in) {
        entityId = in.readString();
        name = in.readString();
        description = in.readString();
        pinyin = in.readString();
    }

    /**
     * selected is not written, so it comes back false after a parcel round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(entityId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(pinyin);
    }

    public static final Parcelable.Creator<Entity> CREATOR = new Parcelable.Creator<Entity>() {
        public Entity createFromParcel(Parcel source) {
            return new Entity(source);
        }

        public Entity[] newArray(int size) {
            return new Entity[size];
        }
    };
}
