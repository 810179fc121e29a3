/*
 * Implements LetterActions by handing navigation to LetterNavigator and exposing repository flows
 * for mailbox visibility and unread stats. onUserClick prepares a user's mailbox entry view. It
 * starts the permission fetch at once in coroutineScope, shows the view according to
 * user.showMailBox, and on click gates writing first on sponsor status and then on that
 * permission. Non-sponsors get a tracked upsell dialog. Sponsors either see the permission message
 * or go to the writing screen.
 */
package app.letter2

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import app.account2.AccountHelper
import app.dialog.DialogBuilder
import app.letter.LetterActions
import app.letter3.LetterRepository
import app.letter3.LetterUnreadRepository
import app.limit.AppConfig
import app.page.TrackBuilder
import theme.ImageUrls
import app.toast.ToastAlert
import com.weltatix.jike.library.data.server.meta.LetterUnreadStats
import com.weltatix.jike.library.data.server.meta.user.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.StateFlow
import route.Navigator

internal class LetterServiceImpl(
    private val navigator: LetterNavigator,
    val repository: LetterRepository,
    private val unreadRepository: LetterUnreadRepository,
    private val coroutineScope: CoroutineScope,
) : LetterActions {
    override fun observeVisibility(): StateFlow<Boolean> = repository.sponsorMailBoxSwitchState

    override fun onUserClick(view: View, user: User) {
        val context = view.context

        // The fetch starts when the view is prepared, not on click, so the result is often ready
        // by the time the user taps.
        val permissionResult = coroutineScope.async {
            repository.getUserPermission(user)
        }

        view.isVisible = user.showMailBox
        view.setOnClickListener {
            // Sponsor status is checked on every click, not once when the view is prepared.
            if (!AccountHelper.instance.isSponsor) {
                TrackBuilder
                    .createFromContext(context)
                    .viewEvent("popup_window_view")
                    .contentInfo {
                        setSubtitle("信箱")
                        title = "开通Jike Yellow以使用"
                    }
                    .track()

                // Both dialog buttons track a popup_window_click event that carries their own
                // label as content; only the OK button navigates, to the sponsor detail page.
                DialogBuilder.builder(view.context)
                    .setImageUrl(ImageUrls.homePageAddressBook)
                    .setTitle("开通Jike Yellow以使用")
                    .setMessage("会员信箱为Jike Yellow专属功能，开通即可向${user.thirdPerson()}写信")
                    .setOkText("立即开通")
                    .setNegativeText("再想想")
                    .setOkCallback {
                        Navigator.jumpTo(
                            view.context,
                            AppConfig.getInstance().base.pageUrls.sponsorDetail,
                        )

                        TrackBuilder
                            .createFromContext(context)
                            .clickEvent("popup_window_click")
                            .contentInfo {
                                setSubtitle("信箱")
                                title = "开通Jike Yellow以使用"
                                content = "立即开通"
                            }
                            .track()
                    }
                    .setNegativeCallback {
                        TrackBuilder
                            .createFromContext(context)
                            .clickEvent("popup_window_click")
                            .contentInfo {
                                setSubtitle("信箱")
                                title = "开通Jike Yellow以使用"
                                content = "再想想"
                            }
                            .track()
                    }
                    .create()

                // Non-sponsors never reach the permission check or the writing screen.
                return@setOnClickListener
            }

            // getCompleted throws if the fetch has not finished or has failed; runCatching turns
            // that into null, and a null permission lets the user through to writing.
            val permission = runCatching { permissionResult.getCompleted() }.getOrNull()
            if (permission != null && !permission.enabled) {
                // A missing message shows an empty toast.
                ToastAlert.showMessage(permission.message.orEmpty())
            } else {
                TrackBuilder
                    .createFromContext(context)
                    .clickEvent("goto_letter_click")
                    .track()
                navigator.openWriting(context, user)
            }
        }
    }

    override fun openLetter(context: Context, threadId: String, messageId: String?) {
        navigator.openReply(context, threadId, messageId)
    }

    override fun openConversation(context: Context, username: String) {
        navigator.openWritingForUser(context, username)
    }

    override fun openInbox(context: Context) {
        navigator.openInbox(context)
    }

    override fun observeUnreadStats(): StateFlow<LetterUnreadStats?> = unreadRepository.flow
}
