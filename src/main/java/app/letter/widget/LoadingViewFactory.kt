/*
 * Inflates the loading layout through its view binding and returns the root FrameLayout for
 * AndroidView.
 */
package app.letter.widget

import android.content.Context
import android.widget.FrameLayout
import app.util.ViewBinder
import databinding.LoadingViewBinding

object LoadingViewFactory : (Context) -> FrameLayout {
    override fun invoke(context: Context): FrameLayout {
        return ViewBinder.inflate(LoadingViewBinding::class.java, context).root
    }
}
