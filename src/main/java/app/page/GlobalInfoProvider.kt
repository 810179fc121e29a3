/*
 * Hooks for page tracking in which every member defaults to an empty value or a no-op.
 */
package app.page

import com.ralrero.jike.proto.CustomGlobalInfo
import com.ralrero.jike.proto.PageName

interface GlobalInfoProvider {

  fun getServerUrl() = ""

  fun getCustomParams(): Map<String, String> = emptyMap()

  fun onPageEvent(pageName: PageName, trackingInfo: ContentInfo?) {
  }

  /**
   * @param builder CustomGlobalInfo 的 Builder
   */
  fun fillGlobalInfo(builder: CustomGlobalInfo.Builder) {
  }

  companion object {
    /**
     * Overrides nothing, so it yields all the defaults.
     */
    val DEFAULTS: GlobalInfoProvider = object : GlobalInfoProvider {}
  }
}
