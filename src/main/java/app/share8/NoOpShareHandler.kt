/*
 * Handler that claims no option, used as the chain's default head.
 */
package app.share8

import android.content.Context
import app.share5.ShareAppChecker
import app.share5.ShareOption

object NoOpShareHandler : ShareAppChecker {
    override suspend fun isAppInstalled(context: Context, option: ShareOption): Boolean = false
}
