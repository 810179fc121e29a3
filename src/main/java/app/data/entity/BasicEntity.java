/*
 * A concrete Entity subclass that adds no fields, so its parcel holds exactly the four strings
 * Entity writes. CREATOR rebuilds it through the protected parcel constructor.
 */
package app.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BasicEntity extends Entity {
    public BasicEntity() {
    }

    protected BasicEntity(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<BasicEntity> CREATOR = new Parcelable.Creator<BasicEntity>() {
        public BasicEntity createFromParcel(Parcel source) {
            return new BasicEntity(source);
        }

        public BasicEntity[] newArray(int size) {
            return new BasicEntity[size];
        }
    };
}
