/*
 * Guide page shown before composing a post, which either forwards straight to CreatePostActivity
 * or shows an illustration with a confirm and a cancel button. Every route out through
 * startCreatePost copies the launching intent's extras into the new intent and finishes this
 * activity, so the guide does not stay on the back stack. Confirm differs from cancel only by
 * adding the "pick_topic" flag. Both buttons log the same analytics event, told apart by the
 * button text.
 */
package com.weltatix.jike.business.personalupdate.create.ui

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.personalupdate.create.PostCreator
import com.weltatix.jike.business.personalupdate.create.ui.params.IntentParser
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.night.NightHelper
import com.weltatix.jike.core.night.NightModeView
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.widget.view.ViewStyler
import org.jetbrains.anko.dip

/**
 * Description：创建内容前的引导页面
 */
class CreatePostPrepareActivity : RgActivity() {

    @BindView(R.id.lay_root)
    lateinit var layRoot: View
    @BindView(R.id.iv_back)
    lateinit var ivBack: ImageButton
    @BindView(R.id.iv_pic)
    lateinit var ivPic: ImageView
    @BindView(R.id.tv_ok)
    lateinit var tvOk: TextView
    @BindView(R.id.tv_cancel)
    lateinit var tvCancel: TextView
    @BindView(R.id.lay_ok)
    lateinit var layOk: View
    @BindView(R.id.lay_cancel)
    lateinit var layCancel: View


    override fun layoutResId() = R.layout.activity_create_post_prepare

    override fun pageName() = "NEW_USER_POST_GUIDE"

    /**
     * Returns true only when PostCreator.canCreatePost() is false.
     */
    override fun parseIntent(intent: Intent): Boolean {
        return !PostCreator.canCreatePost()
    }

    override fun setupViews() {
        super.setupViews()

        // The guide is skipped when it was reached from the guide or the user has already posted.
        // In that case composing opens without topic picking, and no views are styled.
        if (!shouldShowGuide()) {
            startCreatePost(false)
            return
        }

        val statusBarHeight = ScreenUtil.getStatusBarHeight()
        // Only the top padding is replaced, with the status bar height; the other sides keep their
        // layout values.
        layRoot.setPadding(layRoot.paddingLeft, statusBarHeight, layRoot.paddingRight, layRoot.paddingBottom)

        (ivBack as? NightModeView)?.setNightCallback {
            if (NightHelper.isNightMode(this@CreatePostPrepareActivity)) {
                ivBack.setColorFilter(AppContext.getApp().color(R.color.white))
            } else {
                ivBack.clearColorFilter()
            }
        }
        ViewStyler.solid(R.color.jike_yellow).radius(8f).applyTo(layOk)
        ViewStyler.stroke(R.color.divider_gray).radius(8f).applyTo(layCancel)
        GlideApp.with(ivPic.context).load("https://android-images.example/illustration_activity_topic_tutorial.png").into(ivPic)

        RxView.clicks(ivBack).subscribe {
            onBackPressed()
        }
        RxView.clicks(layOk).subscribe {
            startCreatePost(true)
            // The "content" value is the visible text of the tapped button, so the event name
            // alone does not say which button was pressed.
            Analytics.submit(Analytics.createEvent("new_user_post_guide_button", currentPage())
                    .put("content", tvOk.text.toString()))
        }
        RxView.clicks(layCancel).subscribe {
            startCreatePost(false)
            Analytics.submit(Analytics.createEvent("new_user_post_guide_button", currentPage())
                    .put("content", tvCancel.text.toString()))
        }

        // Hide the illustration when there is not enough horizontal room for it
        ivPic.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            ivPic.visibility = if (right - left < layRoot.width - dip(57) * 2 - dip(50)) {
                // With a root 400px wide at one pixel per dip, the limit is 400 - 114 - 50 = 236.
                // An illustration laid out 200px wide is therefore hidden.
                View.GONE
            } else {
                View.VISIBLE
            }
        }

    }

    /**
     * Both conditions must hold. Being launched from the guide or having already posted each
     * suppresses the guide.
     */
    private fun shouldShowGuide(): Boolean {
        return !IntentParser.parse(intent).isFromGuide
                && !AccountManager.get().user.userHasPosted
    }

    /**
     * All extras of the launching intent are copied so the compose screen receives the same
     * parameters. "pick_topic" is only ever added as true, never as false.
     */
    private fun startCreatePost(pickTopic: Boolean) {
        val intent = Intent(this, CreatePostActivity::class.java)
        intent.putExtras(this.intent)
        if (pickTopic) {
            intent.putExtra("pick_topic", true)
        }
        startActivity(intent)
        finish()
    }

}
