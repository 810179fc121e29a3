/*
 * Relays a web file-chooser request to the system document picker and hands the picked uris back
 * to the waiting callback. launch stores the callback in a companion field, then starts this
 * activity with the chooser intent as an extra. onCreate rewrites that intent to
 * ACTION_OPEN_DOCUMENT and starts it. onActivityResult persists uri permission, delivers the
 * parsed result and finishes.
 */
package io.belvinor.android.webview.page

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.appcompat.app.AppCompatActivity

class FileValueCallbackActivity : AppCompatActivity() {

    companion object {
        private const val KEY_FILE_INTENT = "data"

        /**
         * Kept in the companion so it outlives activity recreation; only one request can be
         * pending, and a second launch replaces it.
         */
        private var pendingCallback: ValueCallback<Array<Uri>>? = null //static variable

        fun rememberCallback(callback: ValueCallback<Array<Uri>>) {
            pendingCallback = callback
        }

        fun launch(context: Context, data: Intent, callback: ValueCallback<Array<Uri>>) {
            rememberCallback(callback)
            context.startActivity(
                Intent(context, FileValueCallbackActivity::class.java)
                    .putExtra(KEY_FILE_INTENT, data),
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only on a real finish, so a rotation keeps the callback for the recreated
        // instance.
        if (!isChangingConfigurations) {
            pendingCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the picker is already running, so starting it again would open a second
        // one.
        if (savedInstanceState == null) {
            launchDocumentPicker()
        }
    }

    private fun launchDocumentPicker() {
        val data = intent.getParcelableExtra<Intent?>(KEY_FILE_INTENT)
        if (data == null) {
            pendingCallback?.onReceiveValue(null)
            finish()
            return
        }

        try {
            data.action = Intent.ACTION_OPEN_DOCUMENT
            startActivityForResult(data, data.hashCode())
        } catch (e: Exception) {
            pendingCallback?.onReceiveValue(null)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        val resolver = applicationContext.contentResolver

        // Persist read and write permission for the picked uri
        if (intent != null && intent.data != null) {
            resolver.takePersistableUriPermission(
                intent.data!!,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
            )
        }

        pendingCallback?.onReceiveValue(
            WebChromeClient.FileChooserParams.parseResult(resultCode, intent),
        )

        finish()
    }
}
