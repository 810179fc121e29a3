/*
 * Shows content in a Material bottom sheet dialog. The caller's lambda receives the dialog and
 * returns the view to display. The container variant first wraps that view in an inflated rounded
 * layout.
 */
package app.homepage.sheet

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import app.ui.sheet.BottomSheetRoundBinding
import app.util.ViewBinder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.weltatix.jike.library.widget.R

@SuppressLint("RestrictedApi", "VisibleForTests")
fun Context.showBottomSheet(builder: (dialog: BottomSheetDialog) -> View) {
    BottomSheetDialog(this, R.style.JikeTheme_Widget_BottomSheet).apply {
        behavior.disableShapeAnimations()
        setContentView(builder(this))

        show()

        // After show(), asks the dialog window for light navigation bar styling.
        window?.let { w ->
            WindowCompat.getInsetsController(w, w.decorView)
                    ?.isAppearanceLightNavigationBars = true
        }
    }
}

fun Context.showBottomSheetInContainer(
    builder: (dialog: BottomSheetDialog) -> View
) {
    showBottomSheet {
        val container = ViewBinder.inflate(BottomSheetRoundBinding::class.java, this)
        // The caller's view fills the container's width and wraps its own height.
        container.root.addView(builder(it), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return@showBottomSheet container.root
    }
}
