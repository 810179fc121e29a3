/*
 * Binds a FollowView to a User. It shows the follow state, turns clicks into follow or unfollow
 * requests through ShareHost, and keeps the view in step with bus events. The init block runs in
 * order: it unregisters the controller previously stored in the view's tag, stores itself there,
 * loads or applies the state, subscribes to clicks and registers on the bus. The state lives in
 * user.following, and each change goes through updateFollowState, so the model and the view move
 * together. The view is disabled during a request and re-enabled on success or on error, where
 * restoreState reshows user.following.
 */
package com.weltatix.jike.component.user.follow

import android.content.Context
import android.content.DialogInterface
import android.widget.ImageView
import android.widget.TextView
import com.weltatix.jike.component.user.R
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.user.User
import app.common.BusManager
import app.common.ContextProvider
import app.dialog.DialogManager
import app.user2.UserHolder
import app.user2.UserWithSender
import functional.Consumer
import io.reactivex.Observable
import message.FollowEvent
import app.init.ServiceRegistry
import app.share10.ShareHost
import app.util.ViewUtils
import org.greenrobot.eventbus.Subscribe

/**
 * When loadFromServer is false, user.following is shown as it is, without a server check.
 */
class FollowController @JvmOverloads constructor(private val view: FollowController.FollowView, private val user: User, loadFromServer: Boolean = true) : ContextProvider {
    private var toggleListener: Consumer<Boolean>? = null
    /**
     * While true, unfollowing first asks for confirmation in a dialog.
     */
    private var confirmUnfollow = true

    override fun getContext(): Context {
        return view.context()
    }

    val isFollowing: Boolean
        get() = user.following

    init {
        // Takes the controller stored on this view off the bus, so only the newest controller for
        // a view keeps reacting to events.
        BusManager.unregisterFromActivity(view.getTag(R.id.buttonTag))
        view.setTag(R.id.buttonTag, this)
        if (loadFromServer) {
            loadFollowState()
        } else {
            updateFollowState(user.following)
        }
        // When following and confirmation is on, the request waits for the dialog's OK; otherwise
        // the state toggles at once. Errors in the click stream restore the shown state.
        view.clicks().doOnNext { y ->
            if (user.following && confirmUnfollow) {
                showUnfollowDialog(view.context(), Runnable { this@FollowController.onUnfollowConfirmed() }, user)
            } else {
                toggleFollow()
            }
        }.doOnError { this@FollowController.handleClickError(it) }.subscribe()
        BusManager.register(this)
    }

    fun setConfirmUnfollow(confirmUnfollow: Boolean) {
        this.confirmUnfollow = confirmUnfollow
    }

    fun setToggleListener(toggleListener: Consumer<Boolean>) {
        this.toggleListener = toggleListener
    }

    fun unregister() {
        BusManager.unregisterFromActivity(this)
    }

    @Subscribe
    fun onEvent(event: UserWithSender) {
        if (user == event.user && this != event.sender) {
            loadFollowState()
        }
    }

    @Subscribe
    fun onEvent(event: FollowEvent) {
        if (event.userId == user.id()) {
            if (event.isFollowing) {
                loadFollowState()
            }
        }
    }

    private fun handleClickError(e: Throwable) {
        restoreState(e)
    }

    /**
     * The view stays disabled until checkUsernameExists, called with the user id, returns; its
     * Boolean is taken as the follow state, and an error reshows user.following.
     */
    private fun loadFollowState() {
        view.setEnabled(false)
        ServiceRegistry.serviceOf(ShareHost::class.java).checkUsernameExists(user.id()).doOnNext { this.onFollowStateLoaded(it) }.subscribe({ }, { this.restoreState(it) })
    }

    private fun onFollowStateLoaded(isFollowing: Boolean) {
        updateFollowState(isFollowing)
        view.setEnabled(true)
    }

    private fun onUnfollowConfirmed() {
        toggleFollow()
    }

    /**
     * The error is unused; the last known state is reshown.
     */
    private fun restoreState(e: Throwable) {
        updateFollowState(user.following)
        view.setEnabled(true)
    }

    private fun showUnfollowDialog(context: Context, runnable: Runnable, user: User) {
        val view = ViewUtils.inflateView(context, R.layout.dialog_unfollow_check)
        val tvCheck = view.findViewById<TextView>(R.id.tv_check)
        val ivAvatar = view.findViewById<ImageView>(R.id.ivAvatar)
        // Puts the user's screen name into the confirmation prompt.
        tvCheck.text = String.format("不再关注%s?", user.screenName())

        ServiceRegistry.requireService<ShareHost>(ShareHost::class).loadAvatar(user, ivAvatar)

        val builder = DialogManager.createBuilder(context)
                .setView(view)
                .setPositiveButton(R.string.ok) { dialogInterface: DialogInterface, _: Int -> runnable.run() }
                .setNegativeButton(R.string.cancel, null)
        DialogManager.showBuilder(builder)
    }

    private fun toggleFollow() {
        view.setEnabled(false)
        // The target state is the opposite of user.following. user.following itself changes only
        // on success, so the error path can restore the previous state.
        val following = !user.following
        ServiceRegistry.serviceOf(ShareHost::class.java).loadUserRelations(getContext(), following, user).doOnNext { y -> this@FollowController.onToggleSuccess(following, y) }.doOnError { e -> this@FollowController.onToggleError(e) }.subscribe({ }, { })
    }

    /**
     * Sends UserWithSender with this controller as sender, so its own onEvent skips it. An
     * unfollow also clears isWatching and posts UserHolder. The listener runs last, with the new
     * state.
     */
    private fun onToggleSuccess(following: Boolean, response: ServerResponse) {
        updateFollowState(following)
        BusManager.post(UserWithSender(user, this))
        if (!following) {
            user.isWatching = false
            BusManager.post(UserHolder(user))
        }
        view.setEnabled(true)
        toggleListener?.accept(following)
    }

    private fun onToggleError(e: Throwable) {
        restoreState(e)
    }

    /**
     * The only place where the model and the view both change; FollowButton ignores calls that
     * repeat its current state.
     */
    private fun updateFollowState(isFollowing: Boolean) {
        user.following = isFollowing
        view.updateContent(if (isFollowing) view.followedText() else view.notFollowText(), isFollowing)
    }

    interface FollowView {
        fun clicks(): Observable<Unit>
        fun context(): Context

        /**
         * Default labels for views that do not override them; FollowButton overrides both to allow
         * custom text.
         */
        fun followedText(): String {
            return context().getString(R.string.followed)
        }

        fun notFollowText(): String {
            return context().getString(R.string.follow)
        }

        fun updateContent(str: String, isFollowing: Boolean)
        fun getTag(key: Int): Any?
        fun setEnabled(enabled: Boolean)
        fun setTag(key: Int, tag: Any?)
    }
}
