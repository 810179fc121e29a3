/*
 * Runs block at once for any status but 0; for 0 it passes block to a confirmation dialog built
 * from the unsubscribe strings.
 */
package app.subscribe

import android.content.Context
import com.weltatix.jike.R
import com.weltatix.jike.util.showConfirmDialog

fun Context.confirmUnsubscribe(status: Int, block: () -> Unit) {
    // Status 0 means the topic is about to be unsubscribed
    if (status == 0) {
        showConfirmDialog(getString(R.string.unsubscribe_topic_confirm),
                getString(R.string.subscription_menu_cancel_sub),
                getString(R.string.think_again),
                block)
    } else {
        block()
    }
}
