/*
 * Holds a longitude, a latitude and a coordinate-type label and lets them travel through a Parcel;
 * writeToParcel and the Parcel constructor must use the same field order, and CREATOR rebuilds
 * instances through that constructor.
 */
package feed

import android.os.Parcel
import android.os.Parcelable

/**
 * 保存经纬度坐标及其坐标系类型
 */
class GeoCoord(
    val longitude: Double,
    val latitude: Double,
    val coordType: String
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes, longitude, latitude, then the type string, and a
     * null string becomes empty.
     */
    constructor(source: Parcel) : this(source.readDouble(), source.readDouble(), source.readString().orEmpty())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(longitude)
        dest.writeDouble(latitude)
        dest.writeString(coordType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GeoCoord> {
            override fun createFromParcel(source: Parcel): GeoCoord {
                return GeoCoord(source)
            }

            override fun newArray(size: Int): Array<GeoCoord?> {
                return arrayOfNulls(size)
            }
        }
    }
}
