package com.weltatix.jike.bu.story.ui

import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.core.util.PermissionUtil
import com.weltatix.jike.core.util.adjustTop
import com.weltatix.jike.global.Router
import com.weltatix.jike.util.autoDisposeWith
import com.weltatix.jike.widget.anim.ClickCallback
import com.weltatix.jike.widget.anim.scale
import com.weltatix.jike.widget.view.ShadowHelper
import io.belvinor.android.permission.RxPermissions
import kotlin.x.d.h_2
import kotlinx.android.synthetic.main.activity_story_get_camera_permission.*

class StoryGetCameraPermissionActivity : StoryThemeActivity() {
    override fun getLayoutId() = R.layout.activity_story_get_camera_permission

    override fun onSetupToolbar() {
        super.onSetupToolbar()
        ivBack.adjustTop()
    }

    override fun onSetupViews() {
        super.onSetupViews()

        // Gives the permission button a shadow that uses the small corner radius.
        ShadowHelper.builder(R.dimen.radius_small)
            .apply { setColor(h_2.c.a()) }
            .attachTo(tvGetPermission)

        tvGetPermission.scale(ClickCallback())
        tvGetPermission.clicks()
            .autoDisposeWith(this)
            .subscribe {
                // Permission is requested on every tap. Only a granted result moves on, so on
                // denial the user stays on this page.
                RxPermissions.with(ActivityUtil.compatActivity(this))
                    .request(*PermissionUtil.CAMERA_PERMISSIONS)
                    .autoDisposeWith(this)
                    .subscribe { result ->
                        if (result.granted) {
                            // Passes this intent's extras on, so the opened page gets the same
                            // arguments this activity was started with.
                            Router.openPage(this, true, intent.extras)
                        }
                    }
            }

        ivBack.clicks()
            .autoDisposeWith(this)
            .subscribe {
                finish()
            }
    }
}
