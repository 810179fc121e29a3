/*
 * Chains two handlers: the second runs only when the first returns false, so the first handler
 * that claims an option ends the chain.
 */
package app.share8

import android.content.Context
import app.share5.ShareAppChecker
import app.share5.ShareOption

class CombinedShareOptionHandler(
    private val first: ShareAppChecker,
    private val second: ShareAppChecker,
) : ShareAppChecker {
    override suspend fun isAppInstalled(context: Context, option: ShareOption): Boolean {
        return if (first.isAppInstalled(context, option)) {
            true
        } else {
            second.isAppInstalled(context, option)
        }
    }
}
