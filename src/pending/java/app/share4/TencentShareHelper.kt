package app.share4

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import tencent.TencentApi

object TencentShareHelper {
  private lateinit var cachedTencent: TencentApi

  private fun createTencent(context: Context): TencentApi {
    // The first two characters are dropped, so a value shorter than two characters throws.
    val appId = getMetaDataString(context, "QQ_APPID").substring(2)
    return TencentApi.createInstance(appId, context, context.packageName + ".fileprovider")
  }

  private fun getMetaDataString(context: Context, key: String): String {
    return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
      .metaData.getString(key)
      ?: throw IllegalArgumentException("$key is not found in manifest meta data")
  }

  fun getTencent(context: Context): TencentApi {
    // Created once with the application context, so no activity is kept alive by the cache.
    if (!this::cachedTencent.isInitialized) {
      // The permission flag is set before the instance is created.
      TencentApi.setPermissionGranted(true, Build.MODEL)
      cachedTencent = createTencent(context.applicationContext)
    }
    return cachedTencent
  }
}
