package com.weltatix.jike.business.letter.ui.reply

import app.account2.AccountService
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.onSizeChanged
import app.letter.widget.LocalInputHeight
import app.letter.widget.LocalUser
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import app.page.ContentInfo
import app.init.ServiceRegistry
import app.letter.reply.LetterContent
import app.letter.reply.LetterReply
import app.letter.reply.LetterReplyMask
import app.letter.reply.LetterReplyViewModel
import app.letter.reply.rememberReplyDragState
import app.share10.ShareHost
import app.letter.widget.EmptyIndication
import app.letter.widget.defaultImeHeight
import app.letter.widget.rememberImeHeight

class LetterReplyActivity : RgActivity() {

    /**
     * Resolved lazily on first use inside the content, not when the activity is created.
     */
    private val accountService by lazy { ServiceRegistry.requireService(AccountService::class) }
    private val shareHost by lazy { ServiceRegistry.requireService(ShareHost::class) }

    override fun getPageName(): PageName = PageName.LETTER_DETAIL

    /**
     * A missing "threadId" extra is passed on as null.
     */
    override fun getPageContext(): ContentInfo? =
        ContentInfo.create(intent.getStringExtra("threadId"), ContentType.LETTER)

    @OptIn(ExperimentalFoundationApi::class)
    override fun initViews() {
        super.initViews()
        // Created once, outside the content, so recomposition reuses it. The view model keeps the
        // instance from its first creation, including across configuration changes.
        val factory = LetterReplyViewModel.LetterReplyViewModelFactory(intent)
        setContent {
            val keyboardHeight by rememberImeHeight()
            // A null overscroll configuration turns off the overscroll effect, and EmptyIndication
            // replaces the press feedback. The letter cards read the signed-in user, as in the inbox.
            CompositionLocalProvider(
                defaultImeHeight provides keyboardHeight,
                LocalIndication provides EmptyIndication,
                LocalOverscrollConfiguration provides null,
                LocalUser provides accountService.currentUser,
            ) {
                val viewModel: LetterReplyViewModel = viewModel(factory = factory)
                val density = LocalDensity.current
                // Both heights are converted with the current density. At density 2.75, 76.dp is
                // 209 px and 160.dp is 440 px. Fully pulled up, the reply stops below the 56dp
                // toolbar.
                val panelState = rememberReplyDragState(
                    with(density) { 76.dp.toPx() },
                    with(density) { 160.dp.toPx() },
                    with(density) { 56.dp.toPx() },
                )
                // Back always finishes the activity, since this handler takes the system back
                // press.
                BackHandler {
                    finish()
                }
                // Later children draw on top, so the input bar sits above the panel and the
                // content.
                // The list keeps the measured height of the reply input free under its last row.
                var inputHeight by remember { mutableStateOf(0) }
                Box {
                    CompositionLocalProvider(LocalInputHeight provides inputHeight) {
                        LetterContent(viewModel) { user: User ->
                            shareHost.navigator.openUserProfile(this@LetterReplyActivity, user)
                        }
                    }
                    LetterReplyMask(panelState)
                    LetterReply(
                        Modifier.align(Alignment.BottomCenter).onSizeChanged { inputHeight = it.height },
                        viewModel,
                        panelState,
                        intent.getBooleanExtra("openKeyboard", false),
                    )
                }
            }
        }
    }
}
