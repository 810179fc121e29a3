package app.video

/**
 * Switches the step-by-step log of an edit (codec set-up, track start and end) on or off.
 */
class Flag private constructor(val verbose: Boolean) {
    companion object {
        fun getOff() = Flag(false)

        fun getOn() = Flag(true)
    }
}
