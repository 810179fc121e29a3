/*
 * Holds the app-wide ConfigSupport, a no-op default until initialize installs one. initialize also
 * starts async caching of the likeLottie and endowLottie animations named in its config.
 */
package app.support

import android.content.Context
import app.gift.LottieGiftCacheManager
import app.lottie.cache.LottieCacheManager

object ConfigSupportHolder {

  var support = object : ConfigSupport {}
    private set

  fun initialize(context: Context, support: ConfigSupport) {
    this.support = support
    LottieCacheManager.init(context)
    LottieCacheManager.instance.cacheAsync(support.dcConfig.message.likeLottie)
    LottieGiftCacheManager.init(context)
    LottieGiftCacheManager.instance.cacheAsync(support.dcConfig.message.endowLottie)
  }
}
