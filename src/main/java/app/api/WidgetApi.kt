/*
 * Fetches the widget payloads for a given date string, each request returned as a Single.
 */
package app.api

import app.net.NetworkManager
import app.rxlifecycle.unwrapData
import com.weltatix.jike.library.data.server.meta.FridayWidgetPayloadWrapper
import com.weltatix.jike.library.data.server.meta.SkyWidgetPayload
import com.weltatix.jike.library.data.server.response.FridayWidgetResponse
import com.weltatix.jike.library.data.server.response.SkyWidgetResponse
import io.reactivex.Single

object WidgetApi {
    /**
     * singleOrError fails if the unwrapped stream emits no item or more than one.
     */
    fun getFridayWidget(date: String): Single<FridayWidgetPayloadWrapper> {
        return NetworkManager.createCall("/misc/getFridayWidget", FridayWidgetResponse::class.java)
                .param("date", date)
                .call()
                .unwrapData()
                .singleOrError()
    }

    /**
     * firstOrError takes the first emitted list and fails only when none arrives.
     */
    fun getSkyWidgets(date: String): Single<List<SkyWidgetPayload>> {
        return NetworkManager.createTypedCall("/widgets/sky/getByDate", SkyWidgetResponse::class)
                .param("date", date)
                .call()
                .unwrapData()
                .firstOrError()
    }
}
