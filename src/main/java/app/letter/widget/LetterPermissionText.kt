package app.letter.widget

import android.util.Patterns
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import com.weltatix.jike.library.data.server.meta.LetterPermission
import route.Navigator

/**
 * Why writing is not allowed ([LetterPermission.message]); web addresses in it are drawn in
 * [linkStyle] and open when tapped.
 */
@Composable
fun LetterPermissionText(
    modifier: Modifier = Modifier,
    permission: LetterPermission,
    textStyle: TextStyle,
    linkStyle: SpanStyle,
) {
    val context = LocalContext.current
    val message = permission.message.orEmpty()
    val text = buildAnnotatedString {
        append(message)
        val matcher = Patterns.WEB_URL.matcher(message)
        while (matcher.find()) {
            addStyle(linkStyle, matcher.start(), matcher.end())
            addStringAnnotation(URL_TAG, matcher.group(), matcher.start(), matcher.end())
        }
    }
    ClickableText(
        text = text,
        modifier = modifier,
        style = textStyle.merge(TextStyle(textAlign = TextAlign.Center)),
        onClick = { offset ->
            text.getStringAnnotations(URL_TAG, offset, offset).firstOrNull()?.let {
                Navigator.openUrl(context, it.item)
            }
        },
    )
}

private const val URL_TAG = "url"
