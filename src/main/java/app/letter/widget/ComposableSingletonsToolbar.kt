/*
 * Holds reusable toolbar content lambdas: an empty row slot, a 24dp back icon tinted with
 * tint_primary, a "Hello" text, and a pill button that wraps that text. Each lambda is a mutable
 * field, and the button reads the text lambda only when it runs.
 */
package app.letter.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.weltatix.jike.business.letter.R

internal object ComposableSingletonsToolbarKt {
  @JvmField
  var `lambda-1`: @Composable RowScope.() -> Unit = {
  }

  @JvmField
  var `lambda-2`: @Composable () -> Unit = {
    Icon(Modifier.size(24.dp), R.drawable.ic_bar_navbar_back_t, R.color.tint_primary)
  }

  @JvmField
  var `lambda-3`: @Composable RowScope.() -> Unit = {
    Text("Hello")
  }

  /**
   * RoundedCornerShape(50) rounds each corner by half the size, which gives a pill. The padding is
   * 8dp horizontal and 4dp vertical. The background comes from bg_jikeYellow, and the click does
   * nothing.
   */
  @JvmField
  var `lambda-4`: @Composable RowScope.() -> Unit = {
    val shape: RoundedCornerShape = RoundedCornerShape(50)
    val contentPadding: PaddingValues = PaddingValues(8.dp, 4.dp)
    val colors: ButtonColors = ButtonDefaults.buttonColors(colorResource(R.color.bg_jikeYellow))
    Button(
      onClick = {},
      shape = shape,
      colors = colors,
      contentPadding = contentPadding,
      content = ComposableSingletonsToolbarKt.`lambda-3`
    )
  }
}
