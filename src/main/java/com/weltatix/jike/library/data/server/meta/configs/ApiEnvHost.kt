/*
 * Names one environment and gives one host string each for API, websocket, redirect, track,
 * urlMidway and h5.
 */
package com.weltatix.jike.library.data.server.meta.configs

import androidx.annotation.Keep

@Keep
data class ApiEnvHost(
    val name: String,
    val apiHost: String,
    val websocketHost: String,
    val redirectHost: String,
    val trackHost: String,
    val urlMidwayHost: String,
    val h5Host: String
)
