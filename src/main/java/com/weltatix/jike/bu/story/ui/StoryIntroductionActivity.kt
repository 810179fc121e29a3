/*
 * Shows an introduction screen for story editing, with a shadowed enter button, a back icon and a
 * background built from the signed-in user's avatar. Tapping enter logs a click event, then either
 * closes the screen or opens the story tab, depending on how it was launched. A view event is
 * logged once while views are set up. All click subscriptions end when the activity is destroyed.
 */
package com.weltatix.jike.bu.story.ui

import com.jakewharton.rxbinding3.view.clicks
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.story.ui.presenter.ImageBackgroundPresenter
import app.util.StatusBarUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.account2.AccountHelper
import app.core.JikeRouter
import app.page.TrackBuilder
import app.util.RxUtils
import com.weltatix.jike.widget.anim.ClickCallback
import com.weltatix.jike.widget.anim.scale
import com.weltatix.jike.widget.view.ShadowHelper
import android.graphics.Color

class StoryIntroductionActivity : StoryThemeActivity() {
    override fun getLayoutResId() = R.layout.activity_story_introduction

    override fun getPageName() = PageName.STORY_EDIT

    private fun onSetupToolbar() {
        StatusBarUtils.applyTopMargin(findViewById<View>(R.id.ivBack))
    }

    override fun initViews() {
        super.initViews()
        onSetupToolbar()

        ShadowHelper.builder(R.dimen.radius_small)
            .apply { setColor(Color.BLACK) }
            .attachTo(findViewById(R.id.tvEnter))

        findViewById<View>(R.id.tvEnter).scale(ClickCallback())
        findViewById<View>(R.id.tvEnter).clicks()
            .`as`(RxUtils.bindUntilDestroy<Unit>(this))
            .subscribe {
                TrackBuilder.of(this).apply {
                    clickEvent("story_edit_guide_click")
                    // The tracked content is the button's text at click time, so changing that
                    // label string changes the logged value.
                    contentInfo { setContent(findViewById<TextView>(R.id.tvEnter).text.toString()) }
                }.track()
                // The extra defaults to false when missing, so any launch without "fromHome" true
                // goes on to the story tab with the same extras; a true value means the caller is
                // already the destination, and the screen just closes.
                if (intent.getBooleanExtra("fromHome", false)) {
                    finish()
                } else {
                    JikeRouter.openStoryTab(this, intent.extras)
                }
            }

        findViewById<View>(R.id.ivBack).clicks()
            .`as`(RxUtils.bindUntilDestroy<Unit>(this))
            .subscribe {
                finish()
            }
        // When the account has no avatar image, nothing is loaded and the layout's default
        // background remains.
        AccountHelper.instance.me.avatarImage?.let {
            ImageBackgroundPresenter.loadBackground(findViewById<ImageView>(R.id.ivBackground), it)
        }

        TrackBuilder.of(this).apply {
            // Sent from initViews, so it fires each time views are set up, not on each resume.
            viewEvent("story_edit_guide_view")
        }.track()
    }
}
