package app.town

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.weltatix.jike.business.town.R
import com.weltatix.jike.library.data.server.response.TownFloatBrief

internal object TownFloatTipComposablesKt {
  /**
   * Content of the tip's AnimatedContent: the tip, or an empty full-width box once the briefs run
   * out.
   */
  val tipContentLambda: @Composable AnimatedContentScope.(TownFloatBrief?) -> Unit = { tip ->
    if (tip != null) {
      TownFloatTipView(data = tip)
    } else {
      Box(Modifier.fillMaxWidth())
    }
  }

  /**
   * A 12dp yellow dot with a white ring, set 30dp in and 8dp down.
   */
  val tipBackgroundLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        Modifier
            .padding(start = 30.dp, top = 8.dp)
            .size(12.dp)
            .border(1.dp, colorResource(R.color.solid_white_1), CircleShape)
            .background(colorResource(R.color.tint_jikeYellow), CircleShape)
    )
  }
}
