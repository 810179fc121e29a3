package ratio

/**
 * Sizes of a box with a given width-to-height ratio placed in an input box: input and output are
 * [width, height] pairs.
 */
object AspectRatioUtils {

    /**
     * The largest size with the ratio that fits inside the input box (the box keeps one of the
     * input's sides).
     */
    @JvmStatic
    fun fitCenter(input: IntArray, output: IntArray, w2hRatio: Float) {
        val width = input[0]
        val height = input[1]
        if (width <= height * w2hRatio) {
            output[0] = width
            output[1] = (width / w2hRatio).toInt()
        } else {
            output[0] = (height * w2hRatio).toInt()
            output[1] = height
        }
    }

    /**
     * The smallest size with the ratio that covers the input box (the box keeps one of the input's
     * sides and overflows the other).
     */
    @JvmStatic
    fun fitCenterCrop(input: IntArray, output: IntArray, w2hRatio: Float) {
        val width = input[0]
        val height = input[1]
        if (width >= height * w2hRatio) {
            output[0] = width
            output[1] = (width / w2hRatio).toInt()
        } else {
            output[0] = (height * w2hRatio).toInt()
            output[1] = height
        }
    }
}
