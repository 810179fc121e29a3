/*
 * Draws a decorative full-width gradient stripe 5dp high from an image resource.
 */
package app.letter.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weltatix.jike.business.letter.R

@Composable
public fun LetterColorfulStripe() {
  // Crop scales the image to cover the whole width and height, keeping its aspect ratio and
  // clipping the overflow.
  Image(
    painterResource(R.drawable.illustration_jikeyellowletterbox_jikeyellowgradientstripe),
    null,
    Modifier.fillMaxWidth().height(5.dp),
    contentScale = ContentScale.Crop
  )
}
