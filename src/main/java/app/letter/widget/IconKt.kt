/*
 * Draws a drawable resource as a material Icon with no content description. An optional color
 * resource becomes the provided content color.
 */
package app.letter.widget

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

@Composable
public fun Icon(
  modifier: Modifier = Modifier,
  @DrawableRes id: Int,
  @ColorRes tint: Int? = null
) {
  // A null tint resolves to Color.Unspecified, not to a resource lookup.
  val tintColor: Color = tint?.let { colorResource(it) } ?: Color.Unspecified

  // The inner material Icon reads its default tint from LocalContentColor.
  CompositionLocalProvider(LocalContentColor provides tintColor) {
    androidx.compose.material.Icon(painterResource(id), null, modifier)
  }
}
