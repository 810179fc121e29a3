package app.network

import app.network.params.MethodOptions
import common.RequestContract
import f10.c0_2
import f10.d0_2

interface RequestSpec<T, R> : RequestContract {

    fun getMethodOptions(): MethodOptions?

    fun getRequestBody(): d0_2?

    fun toRequest(requestBody: d0_2?): c0_2
}
