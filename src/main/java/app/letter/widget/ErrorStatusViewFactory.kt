package app.letter.widget

import android.content.Context
import app.core.JikeRouter
import com.weltatix.jike.library.mod_scaffold.widget.status.ErrorStatusView

object ErrorStatusViewFactory : (Context) -> ErrorStatusView {
    override fun invoke(context: Context): ErrorStatusView {
        return ErrorStatusView(context).apply {
            // A tap on the error message opens the network diagnosis page.
            setErrorHandler {
                JikeRouter.openDiagnose(context)
            }
        }
    }
}
