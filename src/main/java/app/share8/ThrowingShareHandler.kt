/*
 * Final handler of the chain: it rejects any option by throwing UnhandledShareOptionException,
 * which carries that option.
 */
package app.share8

import android.content.Context
import app.share5.ShareAppChecker
import app.share5.ShareOption
import app.share7.UnhandledShareOptionException

object ThrowingShareHandler : ShareAppChecker {
    override suspend fun isAppInstalled(context: Context, option: ShareOption): Boolean {
        throw UnhandledShareOptionException(option)
    }
}
