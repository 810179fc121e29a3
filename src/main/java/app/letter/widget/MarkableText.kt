/*
 * Renders text in which marked passages become highlighted, tappable links. splitByMarks walks the
 * content once and reports plain runs and matched marks in order. MarkableText builds an
 * AnnotatedString from them, replacing each matched origin with its replacement in highlightStyle
 * and tagging it with mark.id() as tag and targetUrl as item. ClickableText draws it with
 * BasicText, keeps the latest layout and turns a tap position into a character offset.
 * MarkableText then finds the annotation at that offset and passes its item to Navigator.jumpTo.
 */
package app.letter.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import app.feed2.MarkedContent
import com.weltatix.jike.library.data.server.meta.Mark
import route.Navigator

@Composable
fun ClickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    pressIndicator: Boolean = true,
    onClick: (offset: Int) -> Unit,
    onLongClick: (() -> Unit)? = null
) {
    // Holds the latest layout. It stays null until the first layout, and a tap before that is
    // ignored.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val modifierPressIndicator = if (pressIndicator) {
        modifier.pointerInput(onClick) {
            detectTapGestures(
                onLongPress = { onLongClick?.invoke() },
                onTap = { pos ->
                    layoutResult.value?.let { layoutResult ->
                        onClick(layoutResult.getOffsetForPosition(pos))
                    }
                }
            )
        }
    } else {
        // With pressIndicator false, no gesture detector is attached, so neither taps nor long
        // presses are reported.
        modifier
    }

    // onTextLayout saves the layout for the tap handler before forwarding it to the caller's
    // callback.
    BasicText(
        text = text,
        modifier = modifierPressIndicator,
        style = style,
        maxLines = maxLines,
        overflow = overflow,
        softWrap = softWrap,
        onTextLayout = {
            layoutResult.value = it
            onTextLayout(it)
        }
    )
}

@Composable
fun MarkableText(
    modifier: Modifier = Modifier,
    data: MarkedContent,
    style: TextStyle,
    highlightStyle: SpanStyle,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    pressIndicator: Boolean = true,
    onLongClick: (() -> Unit)? = null
) {
    val ctx = LocalContext.current
    // The builder is rebuilt from data on every recomposition.
    val builder = AnnotatedString.Builder()
    splitByMarks(data,
            onText = { text ->
                builder.append(text.toString())
            },
            onMark = { mark ->
                builder.pushStringAnnotation(mark.id(), mark.targetUrl)
                builder.withStyle(highlightStyle) {
                    // The annotation covers only the replacement text, and the origin text never
                    // appears in the output.
                    append(mark.replacement)
                }
                builder.pop()
            }
    )

    val annoted = builder.toAnnotatedString()
    // A tap on plain text finds no annotation and does nothing. Where annotations overlap, only
    // the first one is used.
    ClickableText(
        text = annoted,
        style = style,
        modifier = modifier,
        maxLines = maxLines,
        overflow = overflow,
        pressIndicator = pressIndicator,
        onLongClick = onLongClick,
        onClick = { position ->
            val annotation = annoted.getStringAnnotations(position, position).firstOrNull()
            annotation?.item?.let { Navigator.jumpTo(ctx, it) }
        }
    )
}

/**
 * Walks the content in order, reporting plain text runs and valid marks found after the previous match.
 */
private fun splitByMarks(
        content: MarkedContent,
        onText: (text: CharSequence) -> Unit,
        onMark: (mark: Mark) -> Unit
) {
    val markedText = content.markContent()
    var start = 0
    // Marks are searched in list order from the end of the previous match. For "hello world hello"
    // with origins "world" then "hello", the calls are text "hello ", mark, text " ", mark, and
    // nothing trails. A mark whose origin occurs only earlier is skipped.
    content.marks().filter { it.isValid }
            .forEach { mark ->
                val index = markedText.indexOf(mark.origin, start)
                if (index > -1) {
                    // This check means a mark at the start or right after another mark emits no
                    // empty run. An empty origin matches at start and consumes nothing.
                    if (index > start) {
                        onText(markedText.subSequence(start, index)) // 非重点内容
                    }
                    onMark(mark) // 重点内容
                    start = index + mark.origin.length
                }
            }
    // Emits any tail after the last match, or the whole text if no mark matched.
    if (start < markedText.length) onText(markedText.subSequence(start, markedText.length))
}
