package app.letter.widget

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import com.weltatix.jike.business.letter.R

/**
 * "length/maxLength" under a text being typed. It shows only from [warningLength] characters on,
 * and turns to the error colour past [maxLength].
 */
@Composable
fun TextLengthCounter(modifier: Modifier = Modifier, length: Int, maxLength: Int, warningLength: Int) {
    if (length < warningLength) {
        return
    }
    Text(
        text = "$length/$maxLength",
        modifier = modifier,
        color = colorResource(if (length > maxLength) R.color.tint_error else R.color.tint_tertiary),
        fontSize = 12.sp,
    )
}
