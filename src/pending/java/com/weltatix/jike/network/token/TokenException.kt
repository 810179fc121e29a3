/*
 * A token-related ServerException that takes no arguments and passes null to ServerException.
 */
package com.weltatix.jike.network.token

import com.weltatix.jike.network.ex.ServerException

class TokenException protected constructor() : ServerException(null) {
}
