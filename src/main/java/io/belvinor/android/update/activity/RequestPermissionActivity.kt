package io.belvinor.android.update.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import app.update.installApk
import java.io.File

/**
 * Asks the user to let the app install packages (Android 8 and later), then installs the downloaded
 * package ("key_apk_file") once that is allowed; a refusal closes it.
 */
class RequestPermissionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startActivityForResult(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:$packageName")), REQUEST_INSTALL)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val apk = intent.getSerializableExtra("key_apk_file") as? File
        if (requestCode == REQUEST_INSTALL && apk != null &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || packageManager.canRequestPackageInstalls())) {
            installApk(apk, intent.getBooleanExtra("key_is_force_update", false))
        }
        finish()
    }

    private companion object {
        const val REQUEST_INSTALL = 1
    }
}
