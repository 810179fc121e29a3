package app.support

import android.content.Context
import com.weltatix.jike.library.data.server.meta.dynamicconfig.DcConfig

/**
 * Host-app hooks; by default each read returns a new DcConfig and openUrl does nothing.
 */
interface ConfigSupport {
  val dcConfig: DcConfig
    get() = DcConfig()

  fun openUrl(context: Context, url: String) = Unit
}
