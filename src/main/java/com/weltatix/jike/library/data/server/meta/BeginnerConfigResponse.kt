/*
 * Binds the single-item response wrapper to BeginnerConfig as its payload type.
 */
package com.weltatix.jike.library.data.server.meta

import com.weltatix.jike.library.data.domain.SingleResponse

class BeginnerConfigResponse : SingleResponse<BeginnerConfig>()
