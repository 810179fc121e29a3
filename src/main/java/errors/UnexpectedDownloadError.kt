package errors

import io.belvinor.android.update.error.UpdateError

/**
 * A download failure that none of the download steps reported itself; code 0.
 */
class UnexpectedDownloadError(cause: Throwable) : UpdateError(0, cause)
