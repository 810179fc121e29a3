package image

import android.util.Size

/**
 * The display size that image requests are sized against, set when the main screen starts.
 */
object ImageConfig {

    var screenSize: Size = Size(0, 0)
        private set

    fun init(size: Size) {
        screenSize = size
    }
}
