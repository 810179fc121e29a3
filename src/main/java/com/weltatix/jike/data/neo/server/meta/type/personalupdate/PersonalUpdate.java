/*
 * Serves as the base for personal updates and holds the id, the action text and the action time.
 * writeToParcel writes the TypeNeo data first and then id, action and actionTime in that order.
 * The protected Parcel constructor reads in the same order, so subclasses can append their own
 * fields after calling super.
 */
package com.weltatix.jike.data.neo.server.meta.type.personalupdate;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import app.util.Timestamp;
import com.weltatix.jike.data.neo.server.meta.type.TypeNeo;

@Keep
public class PersonalUpdate extends TypeNeo {
    public String id;
    /**
     * Starts as Timestamp.unset() rather than null for new instances, but parcel reading replaces
     * it with whatever was written, including null.
     */
    public Timestamp actionTime = Timestamp.unset();
    public String action;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.action);
        // actionTime is written last, after action, which differs from the field declaration
        // order; the reader below follows this write order.
        dest.writeParcelable(this.actionTime, flags);
    }

    public PersonalUpdate() {
    }

    protected PersonalUpdate(Parcel in) {
        super(in);
        this.id = in.readString();
        this.action = in.readString();
        this.actionTime = in.readParcelable(Timestamp.class.getClassLoader());
    }

    public static final Parcelable.Creator<PersonalUpdate> CREATOR = new Parcelable.Creator<PersonalUpdate>() {
        @Override
        public PersonalUpdate createFromParcel(Parcel source) {
            return new PersonalUpdate(source);
        }

        @Override
        public PersonalUpdate[] newArray(int size) {
            return new PersonalUpdate[size];
        }
    };
}
