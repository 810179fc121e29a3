package app.letter.widget

import android.content.Context
import app.init.ServiceRegistry
import app.share10.ShareHost
import com.weltatix.jike.library.mod_scaffold.widget.status.ErrorStatusView

object ErrorStatusViewFactory : (Context) -> ErrorStatusView {
    override fun invoke(context: Context): ErrorStatusView {
        return ErrorStatusView(context).apply {
            // The router is looked up when the handler runs, not when the view is created.
            errorHandler = {
                ServiceRegistry.requireService(ShareHost::class).router().navigate(context)
            }
        }
    }
}
