/*
 * Builds the bottom reply panel of a letter screen in Jetpack Compose. LetterReply reads the
 * content, user and permission flows from LetterReplyViewModel and picks one of three panels: an
 * empty placeholder, a notice that replies are disabled, or the editable input. Both visible
 * panels sit inside LetterReplyContainer, which gives them the same surface with rounded top
 * corners. The input keeps focus in step with the drag state's collapse position and the IME
 * height: collapsing or pressing back clears focus, expanding requests it, and the panel slides up
 * by the keyboard height. Edits flow back through viewModel.updateContent, and sending runs
 * viewModel.reply in a coroutine before focus is dropped.
 */
package app.letter.reply

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weltatix.jike.business.letter.R
import com.weltatix.jike.library.data.server.meta.LetterPermission
import app.coroutine.launchTask
import app.letter.widget.LetterPermissionText
import app.letter.widget.defaultImeHeight
import app.letter.widget.ReplyTextField
import app.letter.widget.TextLengthCounter

/**
 * Shows the permission notice in place of an input when replies are disabled. The 4dp by 32dp
 * rounded bar matches the handle that LetterReplyInput draws, so both panels have the same top.
 */
@Composable
fun LetterDisableReply(modifier: Modifier = Modifier, replyPermission: LetterPermission) {
    LetterReplyContainer(modifier) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.size(12.dp))
            Box(
                modifier = Modifier
                    .height(4.dp)
                    .width(32.dp)
                    .background(colorResource(R.color.tint_separator_2), RoundedCornerShape(16.dp))
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.size(20.dp))
            // The permission object is passed through unchanged; this panel adds only spacing, the
            // secondary text colour and the link colour.
            LetterPermissionText(
                permission = replyPermission,
                textStyle = TextStyle(color = colorResource(R.color.tint_secondary), fontSize = 14.sp),
                linkStyle = SpanStyle(color = colorResource(R.color.tint_jikeBlue)),
            )
            Spacer(modifier = Modifier.size(20.dp))
        }
    }
}

/**
 * Picks which panel to show from three view-model flows. Until both user and permission have
 * arrived, an empty Box holds the slot. A permission whose enabled flag is false gives the
 * disabled notice. Any other case shows the editable input.
 */
@Composable
fun LetterReply(
    modifier: Modifier,
    viewModel: LetterReplyViewModel,
    replyDragState: CollapsingHeaderState,
    expanded: Boolean,
) {
    val scope = rememberCoroutineScope()
    val content by viewModel.content.collectAsState()
    val user by viewModel.user.collectAsState()
    val replyPermission by viewModel.permission.collectAsState()
    val fManager = LocalFocusManager.current
    // ready guards the later user!!: the input branch is reached only when user is non-null.
    val ready = user != null && replyPermission != null
    Box(modifier) {
        if (!ready) {
            Box(Modifier)
        } else if (replyPermission != null && !replyPermission!!.enabled) {
            LetterDisableReply(replyPermission = replyPermission!!)
        } else {
            // The hint joins a fixed prefix with the user's screen name, so it follows any new
            // user the flow emits.
            LetterReplyInput(
                content = content,
                hint = "回复" + user!!.screenName(),
                expanded = expanded,
                viewModel = viewModel,
                replyDragState = replyDragState,
                onContentChanged = { viewModel.updateContent(it) },
                onSend = {
                    scope.launchTask {
                        // Both calls run in order inside the launched task, so focus is cleared
                        // only after the reply call has finished.
                        viewModel.reply()
                        fManager.clearFocus(true)
                    }
                },
            )
        }
    }
}

/**
 * Draws a surface with only its top corners rounded and a hairline border that is meant to show
 * only along the rounded top. Modifier order matters here. drawWithContent comes before border, so
 * its drawContent() paints the border and the inner content first. The three rectangles then cover
 * the border with the background colour.
 */
@Composable
fun LetterReplyContainer(
    modifier: Modifier = Modifier,
    innerModifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val cornerRadius = 15.dp
    val shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
    val backgroundColor = colorResource(R.color.bg_surface_base_1)
    val borderWidth = 0.5.dp
    Box(
        modifier = modifier
            .background(backgroundColor, shape)
            .drawWithContent {
                drawContent()
                // 用背景色盖住左右和底部的描边，只保留顶部圆角的描边
                val top = cornerRadius.toPx()
                val width = borderWidth.toPx()
                drawRect(
                    color = backgroundColor,
                    topLeft = Offset(0f, top),
                    size = Size(width, size.height - top),
                )
                drawRect(
                    color = backgroundColor,
                    topLeft = Offset(size.width - width, top),
                    size = Size(width, size.height - top),
                )
                drawRect(
                    color = backgroundColor,
                    topLeft = Offset(0f, size.height - width),
                    size = Size(size.width, width),
                )
            }
            .border(borderWidth, colorResource(R.color.tint_separator_2), shape)
            .padding(horizontal = 16.dp)
            .then(innerModifier)
    ) {
        content()
    }
}

/**
 * Editable reply panel whose layout switches on whether the IME is showing. With the keyboard
 * hidden and text present, a one-line preview replaces the field. With the keyboard up, the panel
 * is lifted by the keyboard height and the send row moves to the bottom corner next to a length
 * counter. Focus is driven by the drag state and by the expanded flag.
 */
@Composable
private fun LetterReplyInput(
    modifier: Modifier = Modifier,
    content: TextFieldValue,
    hint: String,
    expanded: Boolean,
    viewModel: LetterReplyViewModel,
    replyDragState: CollapsingHeaderState,
    onContentChanged: (TextFieldValue) -> Unit,
    onSend: () -> Unit,
) {
    val density = LocalDensity.current
    val focusManager = LocalFocusManager.current
    val keyboardHeight = defaultImeHeight.current
    // keyboardVisible is remembered, but it is reassigned from the IME height on every
    // composition, so it never lags the current height.
    var keyboardVisible by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val canSend by viewModel.sendEnabled.collectAsState()
    // 收起时清除焦点，否则请求焦点
    LaunchedEffect(replyDragState.collapseState) {
        // The effect restarts on each change of collapseState. Every move to COLLAPSE drops focus,
        // and every other position requests it.
        if (replyDragState.collapseState == PullUpPosition.COLLAPSE) {
            focusManager.clearFocus(true)
        } else {
            focusRequester.requestFocus()
        }
    }
    keyboardVisible = keyboardHeight > 0
    // The handler is enabled only while the IME is up, so back first closes the keyboard by
    // clearing focus. When the keyboard is hidden, back passes to other handlers.
    BackHandler(keyboardVisible) {
        focusManager.clearFocus(true)
    }
    // 键盘弹起时整体上移
    val offsetY by animateDpAsState(-with(density) { keyboardHeight.toDp() })
    // Example: an IME height of 600px at density 2.0 gives a target of -300dp, and
    // animateDpAsState moves the container toward it instead of jumping.
    ReplyDragBox(modifier, replyDragState) {
        LetterReplyContainer(
            modifier = Modifier.offset(y = offsetY).replyDraggable(replyDragState),
            innerModifier = if (keyboardVisible) Modifier.padding(bottom = 15.dp) else Modifier,
        ) {
            // 键盘收起且有内容时用单行文字展示内容，隐藏输入框
            val showPreview = !keyboardVisible && content.text.isNotEmpty()
            Column {
                Box(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .height(4.dp)
                        .width(32.dp)
                        .background(colorResource(R.color.tint_separator_2), RoundedCornerShape(16.dp))
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 12.dp)
                )
                // The preview Text and the input field overlap in this Box and swap visibility
                // through alpha instead of being removed. The field therefore stays composed, and
                // focusRequester stays attached while the preview is shown.
                Box(modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 8.dp)) {
                    Text(
                        text = content.text,
                        modifier = Modifier
                            .alpha(if (showPreview) 1f else 0f)
                            .padding(top = if (keyboardVisible) 0.dp else 5.dp, end = 36.dp)
                            .clickable { focusRequester.requestFocus() },
                        color = colorResource(R.color.tint_primary),
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // While the preview shows, the field gets an empty TextFieldValue; the real
                    // content stays with the caller and returns once the keyboard shows. When
                    // typing, 40dp of bottom padding leaves room for the send row at the bottom
                    // end. When collapsed, 36dp of end padding leaves room for the 32dp button
                    // centred at the end.
                    LetterReplyInputField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .alpha(if (showPreview) 0f else 1f)
                            .padding(
                                top = if (keyboardVisible) 0.dp else 5.dp,
                                end = if (keyboardVisible) 0.dp else 36.dp,
                                bottom = if (keyboardVisible) 40.dp else 0.dp,
                            )
                            .focusRequester(focusRequester),
                        content = if (showPreview) TextFieldValue() else content,
                        hint = hint,
                        onContentChanged = onContentChanged,
                    )
                }
            }
            // The send row sits vertically centred beside the text when collapsed and moves to the
            // bottom end corner while the keyboard is up.
            Row(
                modifier = if (keyboardVisible) {
                    Modifier.align(Alignment.BottomEnd)
                } else {
                    Modifier.align(Alignment.CenterEnd)
                }
            ) {
                if (keyboardVisible) {
                    // The counter is only shown while typing, once the text reaches the letter
                    // limit.
                    TextLengthCounter(
                        Modifier.align(Alignment.CenterVertically).padding(end = 20.dp),
                        content.text.length,
                        viewModel.letterLimit,
                        viewModel.letterLimit,
                    )
                }
                // Both clickability and colour come from sendEnabled, so a disabled button ignores
                // taps and shows the inactive colours.
                LetterReplySendButton(
                    modifier = Modifier.clickable(enabled = canSend, onClick = onSend),
                    enable = canSend,
                )
            }
        }
    }
    // Keyed on focusManager, so this runs when the panel enters composition rather than on each
    // recomposition. It requests focus at that point only if the panel opens expanded. Effects run
    // after the composition is applied, so focusRequester is attached to the field by then.
    LaunchedEffect(focusManager) {
        if (expanded) {
            focusRequester.requestFocus()
        }
    }
}

/**
 * Wraps ReplyTextField with a transparent background, transparent indicators and zero content
 * padding. Only the text, the cursor colour and the hint placeholder are visible, and the
 * surrounding panel controls all spacing.
 */
@Composable
fun LetterReplyInputField(
    modifier: Modifier = Modifier,
    content: TextFieldValue,
    hint: String,
    onContentChanged: (TextFieldValue) -> Unit,
) {
    val textStyle = TextStyle(colorResource(R.color.tint_primary), fontSize = 16.sp)
    val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = Color.Transparent,
        cursorColor = colorResource(R.color.tint_jikeBlue),
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
    )
    val padding = PaddingValues(0.dp)
    ReplyTextField(
        value = content,
        onValueChange = onContentChanged,
        modifier = modifier,
        textStyle = textStyle,
        placeholder = {
            Text(
                text = hint,
                color = colorResource(R.color.tint_tertiary),
                fontSize = 16.sp,
            )
        },
        colors = colors,
        contentPadding = padding,
    )
}

/**
 * Draws a 32dp circular button with a 16dp paper-plane icon. Both colours animate between the
 * enabled and disabled resources when enable changes. The button handles no clicks itself, so
 * callers attach click handling through modifier, as LetterReplyInput does.
 */
@Composable
fun LetterReplySendButton(modifier: Modifier = Modifier, enable: Boolean) {
    val containerColor by animateColorAsState(colorResource(if (enable) R.color.bg_jikeYellow else R.color.bg_surface_body_1))
    val contentColor by animateColorAsState(colorResource(if (enable) R.color.solid_gray_4 else R.color.tint_primary))

    Box(
        modifier = modifier
            .size(32.dp)
            .background(containerColor, CircleShape),
    ) {
        // contentDescription is null, so the icon gives accessibility services no label of its
        // own.
        Image(
            painter = painterResource(R.drawable.ic_jikeyellowletterbox_paperplane_t),
            contentDescription = null,
            modifier = Modifier.size(16.dp).align(Alignment.Center),
            colorFilter = ColorFilter.tint(contentColor),
        )
    }
}
