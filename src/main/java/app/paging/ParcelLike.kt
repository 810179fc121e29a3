package app.paging

import android.os.Parcelable

/**
 * A data object that can be passed in a Parcel (intents, saved state).
 */
interface ParcelLike : Parcelable
