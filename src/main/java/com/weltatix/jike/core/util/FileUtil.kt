package com.weltatix.jike.core.util

import android.os.Environment
import com.weltatix.jike.core.AppContext
import java.io.File

object FileUtil {

    /** The app's folder for downloads (the one the upgrade's package is kept in), or its private files when there is no shared storage. */
    @JvmStatic
    fun storageDir(): File = AppContext.context().let { it.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: it.filesDir }
}
