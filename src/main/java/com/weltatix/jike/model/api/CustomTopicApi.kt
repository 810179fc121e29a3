package com.weltatix.jike.model.api

import app.net.NetworkManager
import com.weltatix.jike.data.customtopic.BotBean
import com.weltatix.jike.data.customtopic.VoucherListResponse
import com.weltatix.jike.data.server.meta.customtopic.Credit
import com.weltatix.jike.data.server.response.customtopic.CrawlerTestMessageListResponse
import com.weltatix.jike.data.server.response.customtopic.CreditResponse
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.response.customtopic.CustomTopicListResponse
import io.reactivex.Observable

/**
 * The custom topic manage screen's requests: the topics the signed-in account created, and how many more it may create.
 */
object CustomTopicApi {

    /** A page of the account's custom topics, from [loadMoreKey] on (null: the first page). */
    @JvmStatic
    fun listCustomTopics(loadMoreKey: Any?): Observable<CustomTopicListResponse> =
        NetworkManager.createTypedCall("/customTopics/custom/list", CustomTopicListResponse::class)
            .param("loadMoreKey", loadMoreKey)
            .toObservable()

    /** How many custom topics the account may create, and how many it created. */
    @JvmStatic
    fun getCredit(): Observable<Credit> =
        NetworkManager.createTypedCall("/customTopics/custom/getCredit", CreditResponse::class)
            .toObservable()
            .map { it.data }

    /** Checks the lab code [code]; the server lets the account into custom topics once a code it gave is entered. */
    @JvmStatic
    fun verifyLab(code: String): Observable<ServerResponse> =
        NetworkManager.createTypedCall("/customTopics/lab/verify", ServerResponse::class)
            .param("code", code)
            .toObservable()

    /** Whether the server takes [bot] as it is set up (its template, parameters and filters). */
    @JvmStatic
    fun validateBot(bot: BotBean): Observable<ServerResponse> =
        NetworkManager.createTypedCall("/customTopics/custom/validateBot", ServerResponse::class)
            .params(bot.exportParams())
            .toObservable()

    /** A test run of [bot]: what it would bring in now. */
    @JvmStatic
    fun testBot(bot: BotBean): Observable<CrawlerTestMessageListResponse> =
        NetworkManager.createTypedCall("/customTopics/custom/testBot", CrawlerTestMessageListResponse::class)
            .params(bot.exportParams())
            .toObservable()

    /** A page of the account's custom topic vouchers, from [loadMoreKey] on (null: the first page), as an RxJava 1 request. */
    @JvmStatic
    fun listVouchers(loadMoreKey: Any?): rx.Observable<VoucherListResponse> =
        MessageApi.v1(NetworkManager.createTypedCall("/customTopics/voucher/list", VoucherListResponse::class)
            .param("loadMoreKey", loadMoreKey)
            .toObservable())
}
