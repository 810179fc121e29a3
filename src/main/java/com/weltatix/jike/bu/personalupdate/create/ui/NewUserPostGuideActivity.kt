/*
 * Decides on entry whether to show a guide screen before composing a post, and otherwise forwards
 * straight to CreatePostActivity. initViews checks shouldShowGuide first, and when it is false it
 * launches the composer without the topic flag and returns before any view setup. When the guide
 * is shown, the ok button forwards with "pick_topic" set and the cancel button forwards without
 * it. Both buttons log the same click event. The tutorial picture hides itself when its laid-out
 * width is too narrow. startCreatePost copies this activity's intent extras into the composer
 * intent and finishes the guide, so the guide never stays on the back stack behind the composer.
 */
package com.weltatix.jike.bu.personalupdate.create.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.updatePadding
import app.account2.AccountHelper
import app.delegate.unsafeLazy
import app.image2.ImageLoader
import app.page.TrackBuilder
import app.post.compose.SendingPostManager
import app.post.compose2.ComposeArgs
import app.rxlifecycle.bindObservable
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.util.ScreenMetrics
import app.util.ViewBinder
import com.jakewharton.rxbinding3.view.clicks
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import theme.ImageUrls
import ui.binding.FeedItemBinding

/**
 * 投稿引导页面
 */
class NewUserPostGuideActivity : RgActivity() {

    /**
     * Bound lazily to the first child of the content view, so it must not be read before the
     * layout is set. The !! throws if that child is missing.
     */
    private val binding: FeedItemBinding by unsafeLazy {
        ViewBinder.bind(
                FeedItemBinding::class.java,
                (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!
        )
    }
    private val backButton: ImageButton
        get() = binding.backButton
    private val picView: ImageView
        get() = binding.iconView
    private val cancelLayout: View
        get() = binding.leftLayout
    private val okLayout: View
        get() = binding.rightLayout
    private val rootLayout: View
        get() = binding.root
    private val cancelText: TextView
        get() = binding.titleText
    private val okText: TextView
        get() = binding.actionText

    /**
     * The guide refuses to open while SendingPostManager reports that a post is still being sent.
     */
    override fun isValidIntent(intent: Intent): Boolean = !SendingPostManager.isSending()

    override fun getPageName(): PageName = PageName.NEW_USER_POST_GUIDE

    @SuppressLint("AutoDispose")
    override fun initViews() {
        super.initViews()
        // On the skip path none of the setup below runs, so the binding is never resolved.
        if (!shouldShowGuide()) {
            startCreatePost(false)
            return
        }
        rootLayout.updatePadding(top = ScreenMetrics.statusBarHeight)
        backButton.clearColorFilter()
        ShapeBackgrounds.fillBuilderWithColor(R.color.tintMain).withShadowRadius(8f).applyTo(okLayout)
        ShapeBackgrounds.strokeBuilderWithColor(R.color.border).withCornerRadius(8f).applyTo(cancelLayout)
        ImageLoader.forView(picView).load(ImageUrls.activityTopicTutorial).into(picView)
        backButton.clicks()
                .bindObservable(activity)
                .subscribe { onBackPressed() }
        okLayout.clicks()
                .bindObservable(activity)
                .subscribe {
                    startCreatePost(true)
                    // Both buttons log the same click event and are told apart only by the button
                    // text in content.
                    TrackBuilder.createFromContext(this)
                            .contentInfo {
                                content = okText.text.toString()
                            }
                            .clickEvent("post_new_user_guide_click")
                            .track()
                }
        cancelLayout.clicks()
                .bindObservable(activity)
                .subscribe {
                    startCreatePost(false)
                    TrackBuilder.createFromContext(this)
                            .contentInfo {
                                content = cancelText.text.toString()
                            }
                            .clickEvent("post_new_user_guide_click")
                            .track()

                }
        TrackBuilder.createFromContext(this).viewEvent("post_new_user_guide_view").track()

        // Hides the picture when its width is below the root width minus two 57dp margins and
        // another 50dp. For example, with a 1080px root at density 3 the threshold is 1080 - 342 -
        // 150 = 588px, so a 500px-wide picture is hidden.
        picView.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            picView.isGone = (right - left) < rootLayout.width - dipToPx(57) * 2 - dipToPx(50)
        }
    }

    private fun startCreatePost(pickTopic: Boolean) {
        val intent = Intent(this, CreatePostActivity::class.java)
        // Copies every extra from the incoming intent so the composer receives the same compose
        // arguments the guide was started with.
        intent.putExtras(this.intent)
        if (pickTopic) {
            // The flag is only added when true, so on the cancel path and the skip path the
            // composer sees it absent.
            intent.putExtra("pick_topic", true)
        }
        startActivity(intent)
        finish()
    }

    private fun shouldShowGuide(): Boolean {
        val args = ComposeArgs(this.intent)
        // The guide appears only when the compose arguments are not isEmpty2 and the current user
        // has not posted yet.
        return !args.isEmpty2 && !AccountHelper.instance.me.userHasPosted
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_user_post_guide
    }
}
