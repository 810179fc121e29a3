/*
 * Plays a Lottie stamp animation that shows the given timestamp's date and tints every layer with
 * one color resource. rememberLetterStamping loads the composition from a bundled asset and
 * supplies the default value, so callers only pass a time. The text and color are applied as
 * dynamic properties. Progress either runs through the animation or stays fixed on the final
 * frame. A small rotated box holds a larger animation view: unbounded wrapContentSize lets the
 * 260x160 animation overflow the 60x40 box around its center instead of being clipped to it.
 */
package letter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.weltatix.jike.business.letter.R
import app.util.Timestamp
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun LetterStamping(
    modifier: Modifier = Modifier,
    composition: LottieCompositionResult = rememberLetterStamping(),
    time: Timestamp,
    animate: Boolean = true,
) {
    // Locale.US keeps English month abbreviations on any device locale; a timestamp on March 5
    // formats as "Mar 05" and becomes "MAR 05" after uppercasing.
    val formatter = SimpleDateFormat("MMM dd", Locale.US)
    val date = formatter.format(time.millis).uppercase()
    // The TEXT property replaces the text of the layer matched by "text_t", while the "**" key
    // path matches every layer, so the COLOR tint reaches all of them.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.TEXT,
            value = date,
            keyPath = *arrayOf("text_t")
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = colorResource(R.color.tint_tertiary).toArgb(),
            keyPath = *arrayOf("**")
        )
    )

    // composition.value is null until the asset has loaded; the returned state then advances
    // progress from 0 to 1.
    val progress = animateLottieCompositionAsState(composition.value)
    Box(
        modifier = modifier
            .size(60.dp, 40.dp)
            .rotate(-20f)
            .wrapContentSize(unbounded = true),
        contentAlignment = Alignment.Center
    ) {
        // The progress lambda is read when drawing; with animate false it pins progress to 1f,
        // showing the finished stamp without playing it.
        LottieAnimation(
            composition = composition.value,
            progress = { if (animate) progress.progress else 1f },
            modifier = Modifier.size(260.dp, 160.dp),
            dynamicProperties = dynamicProperties
        )
    }
}

@Composable
fun rememberLetterStamping(): LottieCompositionResult {
    return rememberLottieComposition(LottieCompositionSpec.Asset("lottie/jikeyellowletterbox_stamping.zip"))
}
