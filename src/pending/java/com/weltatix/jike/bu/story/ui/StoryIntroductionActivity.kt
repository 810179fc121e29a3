package com.weltatix.jike.bu.story.ui

import com.jakewharton.rxbinding3.view.clicks
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.story.ui.presenter.ImageBackgroundPresenter
import com.weltatix.jike.core.util.adjustTop
import account.AccountManager
import com.weltatix.jike.global.Router
import app.tracking.page.PageTracker
import com.weltatix.jike.util.autoDisposeWith
import com.weltatix.jike.widget.anim.ClickCallback
import com.weltatix.jike.widget.anim.scale
import com.weltatix.jike.widget.view.ShadowHelper
import kotlin.x.d.h_2
import kotlinx.android.synthetic.main.activity_story_introduction.*

class StoryIntroductionActivity : StoryThemeActivity() {
    override fun getLayoutId() = R.layout.activity_story_introduction

    override fun getPageName() = PageName.STORY_EDIT

    override fun onSetupToolbar() {
        super.onSetupToolbar()
        ivBack.adjustTop()
    }

    override fun onSetupViews() {
        super.onSetupViews()

        ShadowHelper.builder(R.dimen.radius_small)
            .apply { setColor(h_2.c.a()) }
            .attachTo(tvEnter)

        tvEnter.scale(ClickCallback())
        tvEnter.clicks()
            .autoDisposeWith(this)
            .subscribe {
                PageTracker.of(this).apply {
                    trackClick("story_edit_guide_click")
                    // The tracked content is the button's visible label text.
                    withContent { setContent(tvEnter.text.toString()) }
                }.send()
                // When opened from home, closing returns to the caller. Otherwise the next page
                // opens with the same extras.
                if (intent.getBooleanExtra("fromHome", false)) {
                    finish()
                } else {
                    Router.openPage(this, true, intent.extras)
                }
            }

        ivBack.clicks()
            .autoDisposeWith(this)
            .subscribe {
                finish()
            }
        // The background is loaded only when the account has a picture. A null picture leaves the
        // default background.
        AccountManager.get().getPicture()?.let {
            ImageBackgroundPresenter.loadBackground(ivBackground, it)
        }

        // Logs a page view each time the views are set up.
        PageTracker.of(this).apply {
            trackView("story_edit_guide_view")
        }.send()
    }

    override fun showToolbar() = false
}
