/*
 * Contract for effects run on a view when it is pressed and released.
 */
package animation

import android.view.View

interface PressAnimation {
    fun press(target: View)

    fun release(target: View)
}
