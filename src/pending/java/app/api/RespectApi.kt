package app.api

import app.common.BusManager
import app.net.NetworkManager
import app.rxlifecycle.RxBinder.unwrapData
import app.user2.RespectHolder
import app.user2.RespectWrapper
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.user.Respect
import com.weltatix.jike.library.data.server.meta.user.RespectValidate
import com.weltatix.jike.library.data.server.response.user.RespectListResponse
import com.weltatix.jike.library.data.server.response.user.RespectSingleResponse
import com.weltatix.jike.library.data.server.response.user.RespectValidateResponse
import com.weltatix.jike.library.data.server.response.user.UserListResponse
import io.reactivex.Completable
import gy.w_2

object RespectApi {
    private fun postAddEvent(respect: Respect) {
        BusManager.post(RespectHolder(respect))
    }

    /**
     * The add event carries the Respect returned by the server, not one built from the arguments.
     */
    fun addRespect(id: String, content: String): w_2<Respect> {
        return NetworkManager.createCall<RespectSingleResponse>("/respect/add")
                .param("targetUser", id)
                .param("content", content)
                .call()
                .unwrapData()
                .J { postAddEvent(it) }
    }

    fun listLastRespecters(id: String): w_2<UserListResponse> {
        return NetworkManager.createCall<UserListResponse>("/respect/getLastRespecters")
                .param("targetUser", id)
                .call()
    }

    /**
     * Only this list defaults loadMoreKey to null. The id goes as "username" here, but as
     * "targetUser" in add, validate and listLastRespecters.
     */
    fun listLatestRespected(id: String, loadMoreKey: Any? = null): w_2<RespectListResponse> {
        return NetworkManager.createCall<RespectListResponse>("/respect/listLatestRespected")
                .param("username", id)
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    fun listRespected(id: String, loadMoreKey: Any?): w_2<RespectListResponse> {
        return NetworkManager.createCall<RespectListResponse>("/respect/listRespect")
                .param("username", id)
                .param("loadMoreKey", loadMoreKey)
                .call()
    }

    private fun postRemoveEvent(respect: Respect) {
        BusManager.post(RespectWrapper(respect))
    }

    /**
     * The response body is dropped, so the remove event carries the caller's respect object. Add
     * posts a RespectHolder, while removal posts a RespectWrapper.
     */
    fun removeRespect(respect: Respect): Completable {
        return NetworkManager.createCall<ServerResponse>("/respect/remove")
                .param("id", respect.id())
                .call().ignoreElements()
                .n { postRemoveEvent(respect) }
    }

    fun validateRespect(id: String): w_2<RespectValidate> {
        return NetworkManager.createCall<RespectValidateResponse>("/respect/validate")
                .param("targetUser", id)
                .call()
                .unwrapData()
    }
}
