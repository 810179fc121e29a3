package app.qrcode2

import com.google.zxing.ReaderException

/**
 * Outcome of a QR decode: the text found, or why nothing was found.
 */
sealed class Result2 {
    class Success(val text: String?) : Result2()

    class Failure(val exception: Throwable) : Result2() {
        /**
         * A reader miss (no code found, or one found but unreadable) may succeed on a later frame;
         * any other error will not.
         */
        val isRecoverable: Boolean
            get() = exception is ReaderException
    }
}
