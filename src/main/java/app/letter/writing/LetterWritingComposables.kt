/*
 * Holds two reusable composable lambdas: one draws nothing, and one shows a fixed text in the
 * tint_tertiary color at 15 sp.
 */
package app.letter.writing

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import com.weltatix.jike.business.letter.R

object LetterWritingComposables {

    val emptyComposable: @Composable () -> Unit = {
    }

    val greetingComposable: @Composable () -> Unit = {
        Text(
            text = "你好...",
            color = colorResource(R.color.tint_tertiary),
            fontSize = 15.sp,
        )
    }
}
