/*
 * Reports the app's install channel from ChannelInfoCache, falling back to "debug", and tells
 * whether that channel is Google Play or Huawei. The object's init also seeds the install_market
 * store key.
 */
package com.weltatix.jike.util

import app.walle.ChannelInfoCache
import app.services.ServiceLocator
import app.util.AppContext

/**
 * app 安装渠道。store 里若没有 install_market，用 ChannelInfoCache.getChannel(app) 或 "debug" 填上。
 */
object InstallMarketHelper {

    /**
     * Kotlin runs this on the first access to any member of the object, and an existing
     * install_market value is never overwritten.
     */
    init {
        // 启动时若未存：用包内 channel，取不到则用 debug
        if (!ServiceLocator.store.contains("install_market")) {
            val channel = ChannelInfoCache.getChannel(AppContext.app) ?: "debug"
            ServiceLocator.store.put("install_market", channel)
        }
    }

    @JvmStatic
    fun getInstallMarket(): String {
        val channel = ChannelInfoCache.getChannel(AppContext.app) ?: ""
        // A null channel and an empty channel both map to "debug".
        return channel.takeIf { it.isNotEmpty() } ?: "debug"
    }

    @JvmStatic
    fun isGooglePlay(): Boolean {
        return "googleplay" == getInstallMarket()
    }

    /** 安装来源为华为商店。 */
    fun isHuawei(): Boolean {
        return "huawei" == getInstallMarket()
    }
}
