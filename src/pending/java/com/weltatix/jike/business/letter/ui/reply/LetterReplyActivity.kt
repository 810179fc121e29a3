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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import motion.defaultPanelSpec
import app.page.ContentInfo
import app.init.ServiceRegistry
import reply.LetterReplyContent
import reply.LetterReplyInputBar
import reply.LetterReplyPanel
import app.letter.reply.LetterReplyViewModel
import reply.rememberPanelState
import app.share10.ShareHost
import app.letter.widget.EmptyIndication
import app.letter.widget.defaultImeHeight
import theme.LocalShareDelegate
import app.letter.widget.rememberImeHeight

class LetterReplyActivity : RgActivity() {

    /**
     * Resolved lazily on first use inside the content, not when the activity is created.
     */
    private val threadViewModel by lazy { ServiceRegistry.requireService(AccountService::class) }
    private val replyViewModel by lazy { ServiceRegistry.requireService(ShareHost::class) }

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
            // replaces the press feedback.
            CompositionLocalProvider(
                defaultImeHeight provides keyboardHeight,
                LocalIndication provides EmptyIndication,
                LocalOverscrollConfiguration provides null,
                LocalShareDelegate provides replyViewModel.delegate(),
            ) {
                val viewModel: LetterReplyViewModel = viewModel(factory = factory)
                val density = LocalDensity.current
                // Both heights are converted with the current density. At density 2.75, 76.dp is
                // 209 px and 160.dp is 440 px.
                val panelState = rememberPanelState(
                    with(density) { 76.dp.toPx() },
                    with(density) { 160.dp.toPx() },
                    defaultPanelSpec(),
                )
                // Back always finishes the activity, since this handler takes the system back
                // press.
                BackHandler {
                    finish()
                }
                // Later children draw on top, so the input bar sits above the panel and the
                // content.
                Box {
                    LetterReplyContent(viewModel) { user: User ->
                        threadViewModel.navigator().openUserPage(this@LetterReplyActivity, user.id())
                    }
                    LetterReplyPanel(panelState)
                    LetterReplyInputBar(
                        Modifier.align(Alignment.BottomCenter),
                        viewModel,
                        panelState,
                        intent.getBooleanExtra("openKeyboard", false),
                    )
                }
            }
        }
    }
}
