/*
 * Routes a tapped push notification. Inside the EntryHandler.handle block, the "url" extra decides
 * the target: the main screen when it is missing, or the URL opened through Navigator, with a
 * click event tracked first.
 */
package com.weltatix.jike.bu.push

import android.content.Intent
import android.os.Bundle
import app.dismiss.Dismissible
import app.entry.EntryHandler
import lifecycle.LifecycleAware
import app.page.TrackBuilder
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import route.Navigator

class PushReceiveActivity : RgActivity(), Dismissible, LifecycleAware {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EntryHandler.handle(this) {
            val url = intent.getStringExtra("url")
            // A null or whitespace-only URL falls back to MainActivity, and in that case no click
            // event is recorded.
            if (url.isNullOrBlank()) {
                Navigator.startActivity(this, MainActivity::class.java)
            } else {
                reportPushClick(intent)
                Navigator.openUrl(this, url)
            }
        }
    }

    private fun reportPushClick(intent: Intent) {
        // Without a "taskId" extra nothing is tracked, though the URL is still opened by the
        // caller.
        val taskId = intent.getStringExtra("taskId") ?: return
        TrackBuilder.withoutPageNames().clickEvent("push_click").contentInfo { setContentId(taskId) }.track()
    }
}
