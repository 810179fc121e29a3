package app.update

import android.content.Context
import apk.install.ApkInstallListener
import gy.b_2
import java.io.File

object DownloadObservableFactory {
    fun createDownloadObservable(
        context: Context,
        apkFile: File,
        url: String,
        listener: ApkInstallListener?
    ): b_2 {
        // Each call wraps a new subscriber, but all of them share ApkInstallManager's single
        // listener slot.
        return b_2.k(DownloadSingleOnSubscribe(context, apkFile, url, listener))
    }
}
