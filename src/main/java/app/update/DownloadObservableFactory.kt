/*
 * Wraps a download of url into apkFile as a cold Completable, so each subscription runs
 * DownloadSingleOnSubscribe anew and starts the download service again.
 */
package app.update

import android.content.Context
import apk.install.ApkInstallListener
import io.reactivex.Completable
import java.io.File

object DownloadObservableFactory {
    fun createDownloadObservable(
        context: Context,
        apkFile: File,
        url: String,
        listener: ApkInstallListener?
    ): Completable {
        return Completable.create(DownloadSingleOnSubscribe(context, apkFile, url, listener))
    }
}
