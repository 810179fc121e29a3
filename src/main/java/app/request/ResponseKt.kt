/*
 * Answers a SendAuthRequest through an SsoClient, either with a code or with an error status; both
 * paths use buildResponse, which copies state, scope and packageName from the request.
 */
package app.request

import share.auth.SendAuthRequest
import share.auth.SendAuthResponse
import sso.SsoClient

internal fun SsoClient.respondWithStatus(req: SendAuthRequest, errorCode: Int, errorString: String? = null) {
    this.sendResponse(req.buildResponse(errorCode = errorCode, errorString = errorString))
}

internal fun SsoClient.respondWithCode(req: SendAuthRequest, code: String) {
    sendResponse(req.buildResponse(code))
}

/**
 * With the defaults, respondWithCode sends errorCode 0 and a null errorString, while
 * respondWithStatus sends a null code.
 */
internal fun SendAuthRequest.buildResponse(code: String? = null, errorCode: Int = 0, errorString: String? = null): SendAuthResponse {
    return SendAuthResponse().apply {
        this.state = this@buildResponse.state
        this.scope = this@buildResponse.scope
        this.packageName = this@buildResponse.packageName
        this.code = code
        this.errorCode = errorCode
        this.errorString = errorString
    }
}
