/*
 * Draws the empty state of the letter inbox: a centered illustration with a short hint line,
 * followed by a quote near the bottom. A full-width, vertically scrollable column stacks the
 * pieces, and two spacers of equal weight sit above the illustration and between the hint and the
 * quote.
 */
package app.letter.inbox

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weltatix.jike.business.letter.R

@Composable
fun emptyInbox() {
    Column(modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.weight(1f))
        // The content description is null, so accessibility services treat the illustration as
        // decorative; it is drawn at a fixed 135dp square.
        Image(
                painter = painterResource(id = R.drawable.illustration_jikeyellowletterbox_letterbox_illustration_1),
                null,
                Modifier.size(135.dp))
        Spacer(Modifier.height(22.dp))
        // The hint uses the secondary tint color at 14sp, the same color as the quote below but
        // larger.
        Text("你的信件会在此展示", style = TextStyle(colorResource(R.color.tint_secondary), 14.sp))
        Spacer(Modifier.weight(1f))
        // The quote is centered, inset 46dp on each side and 32dp above and below, and set at 12sp
        // in the Mulish regular font loaded from resources.
        Text(text = "To send a letter is a good way to go somewhere without moving anything but your heart.",
                modifier = Modifier.padding(horizontal = 46.dp,
                        vertical = 32.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(colorResource(R.color.tint_secondary),
                        12.sp,
                        fontFamily = FontFamily(Font(R.font.mulish_regular))))
    }
}
