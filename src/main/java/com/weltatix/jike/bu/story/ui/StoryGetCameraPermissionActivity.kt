/*
 * Shows a screen that asks for camera access before the story feature can open. Tapping the
 * get-permission button requests the camera permission set, and the story tab opens only when
 * every permission is granted. The back icon closes the screen. Each click and permission
 * subscription is bound to this activity's destroy, so none outlive the screen.
 */
package com.weltatix.jike.bu.story.ui

import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.core.util.PermissionUtil
import app.util.StatusBarUtils
import android.view.View
import app.core.JikeRouter
import app.util.RxUtils
import app.permission.Permissions
import com.weltatix.jike.widget.anim.ClickCallback
import com.weltatix.jike.widget.anim.scale
import com.weltatix.jike.widget.view.ShadowHelper
import app.permission.PermissionRequester
import android.graphics.Color

class StoryGetCameraPermissionActivity : StoryThemeActivity() {
    override fun getLayoutResId() = R.layout.activity_story_get_camera_permission

    private fun onSetupToolbar() {
        // Moves the back icon down by a top margin based on the status bar, because this themed
        // screen draws under it.
        StatusBarUtils.applyTopMargin(findViewById<View>(R.id.ivBack))
    }

    override fun initViews() {
        super.initViews()
        onSetupToolbar()

        ShadowHelper.builder(R.dimen.radius_small)
            .apply { setColor(Color.BLACK) }
            .attachTo(findViewById(R.id.tvGetPermission))

        findViewById<View>(R.id.tvGetPermission).scale(ClickCallback())
        findViewById<View>(R.id.tvGetPermission).clicks()
            .`as`(RxUtils.bindUntilDestroy<Unit>(this))
            .subscribe {
                // The request starts again on every tap, so a user who denied access can tap
                // again; a partial or full denial leaves the screen open with no feedback.
                PermissionRequester.forActivity(this)
                    .requestPermissions(*PermissionUtil.CAMERA_PERMISSIONS)
                    .`as`(RxUtils.bindUntilDestroy<Permissions>(this))
                    .subscribe { result ->
                        if (result.allGranted) {
                            // Forwards this activity's own intent extras unchanged, so the
                            // launcher's arguments reach the story tab; this screen is not
                            // finished here and stays on the back stack.
                            JikeRouter.openStoryTab(this, intent.extras)
                        }
                    }
            }

        findViewById<View>(R.id.ivBack).clicks()
            .`as`(RxUtils.bindUntilDestroy<Unit>(this))
            .subscribe {
                finish()
            }
    }
}
