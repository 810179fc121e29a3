/*
 * Suspending check of whether the app behind a share option is installed.
 */
package app.share5

import android.content.Context

interface ShareAppChecker {
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    suspend fun isAppInstalled(context: Context, option: ShareOption): Boolean
}
