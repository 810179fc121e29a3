/*
 * Hosts the letter inbox screen in Compose. initViews sets content that drives LetterInbox from a
 * view model and routes its clicks to navigators. Services are fetched lazily from the registry on
 * first use. The inbox is reloaded on any MessageEvent from the event bus, on a new intent and on
 * the floating button.
 */
package com.weltatix.jike.business.letter.ui.inbox

import app.account2.AccountService
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import app.letter.inbox.LetterInboxViewModel
import app.letter.inbox.LetterInbox
import app.letter2.LetterNavigator
import app.letter2.LetterServices
import com.weltatix.jike.business.event.message.MessageEvent
import org.greenrobot.eventbus.Subscribe
import app.init.ServiceRegistry
import app.share10.ShareHost
import app.letter.widget.EmptyIndication
import app.letter.widget.defaultImeHeight
import app.letter.widget.LocalUser
import app.letter.widget.rememberImeHeight

class LetterInboxActivity : RgActivity() {

    /**
     * Only the user-click handler uses this, so the registry lookup waits until a user is tapped.
     */
    private val shareHost: ShareHost by lazy {
        ServiceRegistry.requireService(ShareHost::class)
    }

    /**
     * First read inside setContent, where the current user is supplied to the composition.
     */
    private val accountService: AccountService by lazy {
        ServiceRegistry.requireService(AccountService::class)
    }

    private val letterNavigator: LetterNavigator by lazy {
        LetterServices.navigator
    }

    /**
     * viewModels scopes the view model to this activity, so it survives configuration changes and
     * the factory runs only when none exists yet.
     */
    private val viewModel: LetterInboxViewModel by viewModels {
        LetterInboxViewModel.LetterInboxViewModelFactory()
    }

    override fun getPageName(): PageName {
        return PageName.LETTER_LIST
    }

    @OptIn(ExperimentalFoundationApi::class)
    override fun initViews() {
        // The base setup runs first; setContent then replaces the activity's content view with
        // this composition.
        super.initViews()

        setContent {
            // The delegated state is read during composition, so each IME height change recomposes
            // the provider and everything reading defaultImeHeight.
            val imeHeight by rememberImeHeight()

            // Composables under LetterInbox read these values: the tracked IME height,
            // EmptyIndication in place of the default click feedback, no overscroll effect, and
            // the user from accountService.
            CompositionLocalProvider(
                defaultImeHeight provides imeHeight,
                LocalIndication provides EmptyIndication,
                LocalOverscrollConfiguration provides null,
                LocalUser provides accountService.currentUser
            ) {
                // onThreadClick marks the thread read before opening the reply. onUserClick
                // marks nothing and only opens the user's page.
                LetterInbox(
                    viewModel = viewModel,
                    onDraftClick = { draft ->
                        letterNavigator.openWritingForUser(this, draft.recipient.username)
                    },
                    onThreadClick = { thread, letter ->
                        viewModel.markRead(thread)
                        letterNavigator.openReply(this, thread.id, letter.id)
                    },
                    onUserClick = { user ->
                        shareHost.navigator.openUserProfileByName(this, user.username)
                    },
                    onFabClick = {
                        viewModel.refresh()
                    }
                )
            }
        }

    }

    /**
     * Every MessageEvent triggers a reload, whatever the event carries.
     */
    @Subscribe
    fun onEvent(event: MessageEvent) {
        viewModel.refresh()
    }

    /**
     * The new intent is not passed to setIntent, so getIntent still returns the one that first
     * started this activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 进入界面 刷新数据
        viewModel.refresh()
    }
}
