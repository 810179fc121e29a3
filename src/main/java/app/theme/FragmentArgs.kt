/*
 * Packs key-value pairs into a Bundle by their runtime type and uses it as fragment arguments, and
 * starts services without letting exceptions escape. toBundle holds the type dispatch, and both
 * the single-pair overload and withArguments delegate to it.
 */
package app.theme

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

@Suppress("UNCHECKED_CAST")
fun toBundle(
    vararg params: Pair<String, Any?>
): Bundle {
    val bundle = Bundle()
    // Pairs are written in order, so a repeated key keeps the value of its last pair, and no pairs
    // yield an empty bundle.
    for ((key, value) in params) {
        // The first matching branch wins, so order picks the put method: a String is stored by
        // putString before the CharSequence branch, and a type that is both Parcelable and
        // Serializable is parceled.
        when (value) {
            // A null value is written as a null serializable under its key.
            null -> bundle.putSerializable(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is Short -> bundle.putShort(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is String -> bundle.putString(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            is BooleanArray -> bundle.putBooleanArray(key, value)
            is ByteArray -> bundle.putByteArray(key, value)
            is CharArray -> bundle.putCharArray(key, value)
            is DoubleArray -> bundle.putDoubleArray(key, value)
            is FloatArray -> bundle.putFloatArray(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is Array<*> -> {
                when {
                    value.isArrayOf<Parcelable>() ->
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    value.isArrayOf<CharSequence>() ->
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    value.isArrayOf<String>() ->
                        bundle.putStringArray(key, value as Array<String>)
                    else -> throw IllegalArgumentException("Unsupported bundle component (${value.javaClass})")
                }
            }
            is ShortArray -> bundle.putShortArray(key, value)
            is Bundle -> bundle.putBundle(key, value)
            else -> throw IllegalArgumentException("Unsupported bundle component (${value.javaClass})")
        }
    }
    return bundle
}

/**
 * A bundle holding this one pair.
 */
fun Pair<String, Any?>.toBundle(): Bundle = toBundle(this)

/**
 * Returns the started component, or null when startService throws, such as the
 * IllegalStateException raised for background starts on API 26 and later.
 */
fun Context.startServiceSafely(intent: Intent): ComponentName? {
    return try {
        startService(intent)
    } catch (ignore: Exception) {
        null
    }
}

/**
 * Replaces any existing arguments rather than merging, and returns the same fragment so the call
 * can be chained after construction.
 */
fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    arguments = toBundle(*params)
    return this
}
