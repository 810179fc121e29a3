/*
 * Mutable holder filled by ReferDataBuilder.fillReferData: quote text, optional topic content and
 * user, a showMedia flag, and an optional callback that loads media into a layout.
 */
package app.share2

import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.view.widget.SingleMultiMediaLayout
import io.reactivex.subjects.CompletableSubject

class ReferData {
    var showMedia: Boolean = false
    var quoteText: String = ""
    var topicContent: String? = null
    var mediaFilter: ((mediaLayout: SingleMultiMediaLayout, completionCallback: CompletableSubject) -> Boolean)? = null
    var user: User? = null
}
