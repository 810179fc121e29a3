/*
 * Reports the soft keyboard's bottom inset as Compose state by listening for window insets on the
 * current view. It also supplies a composition local whose default height is 0.
 */
package app.letter.widget

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

public val defaultImeHeight: ProvidableCompositionLocal<Int> = staticCompositionLocalOf(ImeHeightDefault)

@Composable
public fun rememberImeHeight(): State<Int> {
  // Starts at 0 and stays there until insets are first delivered.
  val imeHeight: MutableState<Int> = remember { mutableStateOf(0) }
  val view: View = LocalView.current
  // Keyed on the view, so a new view registers a new listener; each registration replaces the
  // view's earlier insets listener.
  LaunchedEffect(view) {
    // Track the bottom inset of the soft keyboard.
    ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
      imeHeight.value = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
      // Returns the insets unchanged after recording the height.
      insets
    }
  }
  return imeHeight
}

/**
 * Supplies 0 as the composition local's default value.
 */
private object ImeHeightDefault : Function0<Int> {
  public override fun invoke(): Int {
    return 0
  }
}
