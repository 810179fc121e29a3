/*
 * The writing screen reads the view model's user, load state and send state flows and recomposes
 * when any of them changes. The toolbar's send action launches publish in a coroutine and turns a
 * failure into a toast. The load status layout wraps the card, and its retry reloads the user
 * through loadUser. Inside the card, the send state alone decides whether the editor or the sent
 * view is shown.
 */
package app.letter.writing

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.letter.widget.LetterColorfulStripe
import app.letter.widget.LoadStatusLayout
import app.letter.widget.TransparentToolbar
import app.toast.ToastAlert
import com.weltatix.jike.business.letter.R
import kotlinx.coroutines.launch

/**
 * The letter writing screen: the receiver's name in the toolbar, a send action, and a card with
 * the text field. Once the letter is sent the card offers [onThreadClick], which leads to the
 * inbox.
 */
@Composable
fun LetterWritingEntry(writingViewModel: LetterWritingViewModel, onThreadClick: () -> Unit) {
    val context = LocalContext.current
    // This scope belongs to the composition, so a send launched from it is cancelled if the screen
    // leaves composition.
    val scope = rememberCoroutineScope()
    // Throws if no back-press dispatcher owner is provided; the activity's BackHandler gets the
    // press, so the toolbar back saves the draft like the system back.
    val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current!!
    val user by writingViewModel.userFlow.collectAsState()
    val loadState by writingViewModel.loadStateFlow.collectAsState()
    val text by writingViewModel.textFlow.collectAsState()
    val sendState by writingViewModel.sendStateFlow.collectAsState()
    Column(
        Modifier
            .fillMaxSize()
            .background(colorResource(R.color.bg_body_base_2))
            .systemBarsPadding()
    ) {
        // The title stays empty while the user is still null, that is, until loading has produced
        // one.
        TransparentToolbar(
            title = user?.let { "写给${it.screenName()}" } ?: "",
            onBackPressed = { dispatcherOwner.onBackPressedDispatcher.onBackPressed() },
        ) {
            // Sending is only offered while the text is sendable (not blank, within maxLength).
            val enabled = sendState == SendState.ENABLE
            Text(
                text = "发送",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable(enabled = enabled) {
                        // publish suspends, so it runs in the scope and the click handler returns
                        // at once.
                        scope.launch {
                            try {
                                writingViewModel.publish()
                            } catch (throwable: Throwable) {
                                // The view model has kept the letter as a draft marked "error".
                                ToastAlert.showStyled(context, throwable.message ?: "发送失败")
                            }
                        }
                    },
                color = colorResource(if (enabled) R.color.tint_jikeBlue else R.color.tint_tertiary),
                fontSize = 16.sp,
            )
        }
        // The card is the content of the layout that gets loadState; retrying calls loadUser again
        // rather than reloading the whole view model.
        LoadStatusLayout(
            status = loadState,
            onRetry = { writingViewModel.loadUser() },
            empty = LetterWritingComposables.emptyComposable,
        ) {
            Surface(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 16.dp)
                    .fillMaxSize(),
                shape = RoundedCornerShape(8.dp),
                color = colorResource(R.color.bg_body_1),
                elevation = 0.dp,
            ) {
                Box {
                    // Only SUCCESS swaps in the sent view; every other send state keeps the
                    // editor, so after a failed send the text is still there to edit.
                    if (sendState == SendState.SUCCESS) {
                        LetterSent(onThreadClick)
                    } else {
                        LetterEditor(writingViewModel)
                    }
                    // The stripe is added after the content in the Box, so it is drawn on top of
                    // either view.
                    LetterColorfulStripe()
                }
            }
        }
    }
}

@Composable
private fun LetterEditor(writingViewModel: LetterWritingViewModel) {
    // The field is driven by this flow: a typed change reaches the screen only once updateText has
    // been called and the flow carries the new value back.
    val text by writingViewModel.textFlow.collectAsState()
    Column(Modifier.fillMaxSize().padding(20.dp)) {
        // weight(1f) gives the field all the height the counter below does not need.
        BasicTextField(
            value = text,
            onValueChange = { writingViewModel.updateText(it) },
            modifier = Modifier.fillMaxWidth().weight(1f),
            textStyle = TextStyle(color = colorResource(R.color.tint_primary), fontSize = 15.sp),
            decorationBox = { field ->
                Box {
                    // The greeting shows as the hint until something is typed.
                    if (text.text.isEmpty()) {
                        // The greeting is drawn before field() in the same Box, so the cursor and
                        // typed text sit over it.
                        LetterWritingComposables.greetingComposable()
                    }
                    field()
                }
            },
        )
        // The count turns to the warning colour once the text is longer than a letter may be.
        val over = text.text.length > writingViewModel.maxLength
        // For example, with a maxLength of 500, 500 characters show "500/500" in the tertiary
        // colour and 501 show "501/500" in the error colour; unlike the send state, the counter is
        // shown at every length.
        Text(
            text = "${text.text.length}/${writingViewModel.maxLength}",
            modifier = Modifier.align(Alignment.End),
            color = colorResource(if (over) R.color.tint_error else R.color.tint_tertiary),
            fontSize = 12.sp,
        )
    }
}

@Composable
private fun LetterSent(onThreadClick: () -> Unit) {
    // The sent view is centred both vertically and horizontally in the card.
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = "信件已寄出", color = colorResource(R.color.tint_primary), fontSize = 17.sp)
        // Tapping here only calls onThreadClick; what it opens is up to the caller.
        Text(
            text = "查看信件",
            modifier = Modifier
                .padding(top = 16.dp)
                .clickable { onThreadClick() },
            color = colorResource(R.color.tint_jikeBlue),
            fontSize = 15.sp,
        )
    }
}
