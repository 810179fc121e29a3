/*
 * Builds a Material top app bar with a transparent background and no elevation. It shows a
 * single-line title that is ellipsized when too long, coloured with tint_primary at 17sp. A
 * back-arrow button calls onBackPressed, and the caller's actions are placed on the trailing side.
 */
package app.letter.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weltatix.jike.business.letter.R

/**
 * 透明的 Toolbar
 */
@Composable
fun TransparentToolbar(
    modifier: Modifier = Modifier,
    title: String,
    onBackPressed: () -> Unit,
    onTitleClick: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The transparent background and zero elevation let whatever is behind the bar show through,
    // without a shadow edge.
    TopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth().clickable {
                    // When onTitleClick is null the tap is accepted but does nothing.
                    onTitleClick?.invoke()
                }.wrapContentWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(color = colorResource(R.color.tint_primary), fontSize = 17.sp),
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBackPressed) {
                Icon(Icons.Default.ArrowBack, contentDescription = null)
            }
        },
        actions = actions,
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
    )
}
