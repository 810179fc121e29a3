package app.letter.widget

import android.content.Context
import android.widget.RelativeLayout
import app.util.ViewBinder
import databinding.LoadingViewBinding

object LoadingViewFactory : (Context) -> RelativeLayout {
    override fun invoke(context: Context): RelativeLayout {
        return ViewBinder.inflate(LoadingViewBinding::class.java, context).apply {
            // AndroidView calls the factory once per view, so the animation starts once and
            // recomposition does not restart it.
            loadingAnim.start()
        }.root
    }
}
