/*
 * Lazily creates a single Tencent SDK instance for this app, using an app id read from the
 * manifest meta-data and the app's file provider authority.
 */
package app.share4

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.tencent.tauth.Tencent

object TencentShareHelper {
  private lateinit var cachedTencent: Tencent

  private fun createTencent(context: Context): Tencent {
    // The first two characters of the meta-data value are dropped before it is used as the app id.
    val appId = getMetaDataString(context, "QQ_APPID").substring(2)
    return Tencent.createInstance(appId, context, context.packageName + ".fileprovider")
  }

  private fun getMetaDataString(context: Context, key: String): String {
    return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
      .metaData.getString(key)
      ?: throw IllegalArgumentException("$key is not found in manifest meta data")
  }

  fun getTencent(context: Context): Tencent {
    // Only the first call creates the instance, from its caller's application context, and later
    // calls return the cached one.
    if (!this::cachedTencent.isInitialized) {
      Tencent.setIsPermissionGranted(true, Build.MODEL)
      cachedTencent = createTencent(context.applicationContext)
    }
    return cachedTencent
  }
}
