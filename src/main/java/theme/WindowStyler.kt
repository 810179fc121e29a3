/*
 * Makes an activity's window draw edge to edge behind transparent system bars and sets whether bar
 * icons are drawn for light backgrounds.
 */
package theme

import android.app.Activity
import android.graphics.Color
import android.os.Build
import androidx.core.view.WindowCompat
import com.weltatix.jike.library.resources.R

object WindowStyler {

    fun styleWindow(
        activity: Activity,
        isLightStatusBar: Boolean = true,
        isLightNavigationBar: Boolean = true,
    ) {
        val window = activity.window
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        // Before API 26 the navigation bar keeps an opaque themed colour, since light-background
        // navigation bar icons only exist from API 26 onward.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            window.navigationBarColor = activity.getColor(R.color.solid_bg_primary_1)
        } else {
            window.navigationBarColor = Color.TRANSPARENT
        }
        windowInsetsController?.apply {
            isAppearanceLightStatusBars = isLightStatusBar // status bar icon
            isAppearanceLightNavigationBars = isLightNavigationBar // navigation bar icon
        }
        // From API 29 the system may otherwise add a contrast scrim behind the bars, which would
        // undo the transparent colours set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }
    }

}
