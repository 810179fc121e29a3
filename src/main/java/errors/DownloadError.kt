package errors

import io.belvinor.android.update.error.UpdateError

/**
 * The update SDK's download error under the name the download code uses: [UpdateError.code] tells
 * the step that failed (1 no apk file, 2 no url, 3 file missing, 4 file not readable, 5 bad url,
 * 6 service started without file or url, 7 no response body, 8 request failed, 9 writing failed).
 */
typealias DownloadError = UpdateError
