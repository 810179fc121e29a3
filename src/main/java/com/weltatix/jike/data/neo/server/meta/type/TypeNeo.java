/*
 * Base for server-sent typed items: it keeps a type and a view type string, both empty by default,
 * and writes them after the ClientData fields when parcelling. Equality uses id() plus type, so
 * items of different kinds that share an id stay distinct. A subclass that parcels more fields
 * must call super.writeToParcel first and read its fields back in that same order.
 */
package com.weltatix.jike.data.neo.server.meta.type;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.weltatix.jike.data.neo.client.ClientData;
import com.weltatix.jike.data.neo.client.contract.Typed;

@Keep
public class TypeNeo extends ClientData implements Typed {

    public String type = "";
    public String viewType = "";

    @Override
    public String type() {
        return type;
    }

    public boolean isTypeUnknown() {
        // Only the exact uppercase literal counts; an empty or null type is not treated as
        // unknown.
        return "UNKNOWN".equals(type);
    }

    public String viewType() {
        return viewType;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TypeNeo
                && TextUtils.equals(id(), ((TypeNeo) obj).id())
                && TextUtils.equals(type, ((TypeNeo) obj).type);
    }

    /* Parcelable */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(type);
        dest.writeString(viewType);
    }

    protected TypeNeo(Parcel in) {
        super(in);
        this.type = in.readString();
        this.viewType = in.readString();
    }

    public static final Parcelable.Creator<TypeNeo> CREATOR = new Parcelable.Creator<TypeNeo>() {
        @Override
        public TypeNeo createFromParcel(Parcel source) {
            return new TypeNeo(source);
        }

        @Override
        public TypeNeo[] newArray(int size) {
            return new TypeNeo[size];
        }
    };

    public TypeNeo() {
    }
}
