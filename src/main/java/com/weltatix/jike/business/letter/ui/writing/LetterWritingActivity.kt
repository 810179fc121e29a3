/*
 * Shows the letter-writing screen in Compose and toasts the alerts that its view model emits. One
 * LetterWritingViewModel, built from the launching intent, is shared by the UI and by a
 * lifecycle-bound collector of permissionAlerts. Both exits end the activity: back calls onStop on
 * the view model first, and a thread click opens the inbox.
 */
package com.weltatix.jike.business.letter.ui.writing

import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.letter2.LetterServices
import app.letter.widget.EmptyIndication
import app.toast.ToastAlert
import app.letter.writing.LetterWritingEntry
import app.letter.writing.LetterWritingViewModel

class LetterWritingActivity : RgActivity() {

    /**
     * viewModels keeps the same instance across configuration changes, so the factory reads the
     * intent only when no instance is stored yet.
     */
    private val writingViewModel by viewModels<LetterWritingViewModel> {
        LetterWritingViewModel.Factory(intent)
    }

    @OptIn(ExperimentalFoundationApi::class)
    override fun initViews() {
        super.initViews()
        setContent {
            val context = LocalContext.current
            BackHandler {
                writingViewModel.onStop()
                finish()
            }
            CompositionLocalProvider(
                LocalIndication provides EmptyIndication,
                LocalOverscrollConfiguration provides null,
            ) {
                // After opening the inbox, the activity finishes, so back from the inbox does not
                // return to this screen.
                LetterWritingEntry(
                    writingViewModel = writingViewModel,
                    onThreadClick = {
                        LetterServices.navigator.openInbox(context)
                        finish()
                    },
                )
            }
        }
        // Show every emitted message while the activity is at least started
        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and starts again when it restarts,
            // so alerts are not collected here while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                writingViewModel.permissionAlerts.collectLatest { text ->
                    ToastAlert.showStyled(this@LetterWritingActivity, text)
                }
            }
        }
    }
}
