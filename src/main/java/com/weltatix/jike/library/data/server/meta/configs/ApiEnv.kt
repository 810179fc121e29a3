/*
 * Pairs environment host and header lists, each empty by default.
 */
package com.weltatix.jike.library.data.server.meta.configs

import androidx.annotation.Keep

@Keep
data class ApiEnv(
    val hosts: List<ApiEnvHost> = emptyList(),
    val headers: List<ApiEnvHeader> = emptyList()
)
