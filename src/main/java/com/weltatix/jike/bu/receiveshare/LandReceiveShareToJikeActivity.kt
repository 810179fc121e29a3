/*
 * Takes content shared into the app and opens the post editor with it. The parsing runs inside
 * EntryHandler.handle when views are set up and again on each onNewIntent. It reads text, link and
 * stream URIs from the intent and packs them into one bundle passed with createPost set.
 */
package com.weltatix.jike.bu.receiveshare

import android.content.Intent
import android.net.Uri
import app.dismiss.Dismissible
import app.entry.EntryHandler
import lifecycle.LifecycleAware
import app.logging.LogForest
import app.post.compose.SendingPostManager
import io.belvinor.android.sdk.ktx.content.bundleOf
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity

class LandReceiveShareToJikeActivity : RgActivity(), Dismissible, LifecycleAware {
    override fun initViews() {
        checkLoginAndShare()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkLoginAndShare()
    }

    private fun checkLoginAndShare() {
        EntryHandler.handle(this) {
            parseAndOpenShare()
        }
    }

    private fun parseAndOpenShare() {
        val intent = intent
        LogForest.debug { "share intent=$intent" }
        // The standard EXTRA_TEXT wins, and the custom "text" extra is read only when EXTRA_TEXT
        // is absent.
        val text = intent.getStringExtra(Intent.EXTRA_TEXT)
                ?: intent.getStringExtra("text")
        val url = intent.getStringExtra("link")
        // Only ACTION_SEND (one stream URI) and ACTION_SEND_MULTIPLE (a list of URIs) yield URIs.
        // Any other action, or a missing stream, gives an empty list.
        val uris: List<Uri> = when (intent.action) {
            Intent.ACTION_SEND -> intent.getParcelableExtra<Uri?>(Intent.EXTRA_STREAM)?.let { listOf(it) }
                    ?: emptyList()
            Intent.ACTION_SEND_MULTIPLE -> intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM)
                    ?: emptyList()
            else -> emptyList()
        }

        SendingPostManager.openEditor(
                this,
                bundle = bundleOf(
                        "text" to text,
                        "link" to url).apply { putParcelableArrayList("uris", ArrayList(uris)) },
                createPost = true
        )
    }
}
