package com.weltatix.jike.model.api

import app.api.AccountApi
import io.reactivex.Completable

/**
 * The older display settings' weather switch: whether the feed shows the weather forecast is one
 * of the user's preferences on the server.
 */
object LocationApi {

    @JvmStatic
    fun setWeatherSubscribed(subscribed: Boolean): Completable =
        AccountApi.updatePreference("subscribeWeatherForecast", subscribed)
}
