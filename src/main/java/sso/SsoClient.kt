package sso

import android.content.Intent
import app.sdk.request.BaseResponse

/**
 * 处理request/response
 *
 */
interface SsoClient {
  /**
   * @param response [BaseResponse]
   */
  fun sendResponse(response: BaseResponse)

  /**
   * @param intent [Intent]
   * @param eventHandler [SsoEventHandler]，应该由SDK的调用方提供实现
   * @return intent 是否被处理
   */
  fun handleIntent(
    intent: Intent,
    eventHandler: SsoEventHandler
  ): Boolean
}
