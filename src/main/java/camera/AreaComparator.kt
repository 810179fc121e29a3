/*
 * Orders sizes by pixel area, smallest first; equal areas tie whatever the shape.
 */
package camera

import android.util.Size

object AreaComparator : Comparator<Size> {
    override fun compare(o1: Size, o2: Size) = o1.compareArea(o2)
}
