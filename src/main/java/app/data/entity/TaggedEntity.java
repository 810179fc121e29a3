/*
 * An Entity variant that carries one extra string, appended to the parcel after the four base
 * fields.
 */
package app.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TaggedEntity extends Entity {
    public String extraText;


    public TaggedEntity() {
    }

    protected TaggedEntity(Parcel in) {
        super(in);
        // Must run after super(in) has consumed the base fields, because writeToParcel writes
        // extraText last. Reordering either side shifts every value that is read back.
        extraText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(extraText);
    }

    public static final Parcelable.Creator<TaggedEntity> CREATOR = new Parcelable.Creator<TaggedEntity>() {
        public TaggedEntity createFromParcel(Parcel source) {
            return new TaggedEntity(source);
        }

        public TaggedEntity[] newArray(int size) {
            return new TaggedEntity[size];
        }
    };
}
