/*
 * Deep-copies a Parcelable by writing it into a pooled Parcel and reading it back with the
 * object's own class loader.
 */
package util

import android.os.Parcel
import android.os.Parcelable

/**
 * 深拷贝Parcelable实现类
 * @return 克隆出的Parcelable实现类对象；
 * 若克隆出的temp对象不是Parcelable实现类，
 * 返回null。
 */
@Suppress("UNCHECKED_CAST")
fun <T : Parcelable> Parcelable.copyParcelable(): T? {
    val parcel = Parcel.obtain()
    parcel.writeValue(this)
    // Rewinds to the start so the read begins at the value just written.
    parcel.setDataPosition(0)
    // The parcel is recycled after the read. The result is null if the value read back isn't a
    // Parcelable, and the final cast to T is unchecked.
    return (parcel.readValue(this::class.java.classLoader) as? Parcelable).also {
        parcel.recycle()
    } as? T
}
