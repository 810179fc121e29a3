package com.weltatix.jike.business.sso.ui

import android.app.Activity
import android.view.View
import butterknife.ButterKnife

/**
 * The profile card's entrance: the card fades in under the bar while the bottom menu rises into
 * place, once the screen is laid out.
 */
class ShareProfileAnimHelper(activity: Activity) {
    lateinit var layBottomMenu: View
    lateinit var appbar: View
    lateinit var layContainer: View
    lateinit var scrollView: View

    init {
        ButterKnife.bind(this, activity)
        scrollView.alpha = 0f
        layBottomMenu.post {
            scrollView.animate().alpha(1f).start()
            layBottomMenu.translationY = layBottomMenu.height.toFloat()
            layBottomMenu.animate().translationY(0f).start()
        }
    }
}
