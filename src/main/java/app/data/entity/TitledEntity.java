/*
 * An Entity variant with one extra string, parcelled after the inherited entityId, name,
 * description and pinyin.
 */
package app.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TitledEntity extends Entity {
    public String extraText;

    public TitledEntity() {
    }

    protected TitledEntity(Parcel in) {
        super(in);
        // Read order has to match writeToParcel, which writes the base fields first and then
        // extraText. A mismatch silently puts strings into the wrong fields.
        extraText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(extraText);
    }

    public static final Parcelable.Creator<TitledEntity> CREATOR = new Parcelable.Creator<TitledEntity>() {
        public TitledEntity createFromParcel(Parcel source) {
            return new TitledEntity(source);
        }

        public TitledEntity[] newArray(int size) {
            return new TitledEntity[size];
        }
    };
}
