/*
 * Callbacks that handleIntent calls with the parsed request or response.
 */
package sso

import app.sdk.request.BaseRequest
import app.sdk.request.BaseResponse

/**
 * 由SDK调用方提供
 *
 */
interface SsoEventHandler {
  fun onRequest(request: BaseRequest)

  fun onResponse(response: BaseResponse)
}
