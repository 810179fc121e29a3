package com.weltatix.jike.model.api

import app.account2.AccountService
import app.init.ServiceRegistry
import app.net.NetworkManager
import com.weltatix.jike.library.data.server.response.user.UserResponse
import io.reactivex.Observable
import kotlinx.coroutines.rx2.rxSingle

/**
 * The older screens' calls on the signed-in user (settings, personal page): the user as the server
 * holds it now. Their other user calls go to app.api (AccountApi, UserApi2, RelationApi).
 */
object UserApi {

    /** The signed-in user, fetched anew, in the older screens' form (its preferences as data.neo holds them). */
    @JvmStatic
    fun fetchUser(): Observable<com.weltatix.jike.data.neo.server.response.user.UserResponse> =
        NetworkManager.createRequest("/users/profile", com.weltatix.jike.data.neo.server.response.user.UserResponse::class.java).toObservable()

    /** The user [username] in the older screens' form (business/chat/ui ChatActivity and business/chat/domain ConversationDetailPresenter, a chat opened by username). */
    @JvmStatic
    fun getProfile(username: String): Observable<com.weltatix.jike.data.neo.server.response.user.UserResponse> =
        NetworkManager.createRequest("/users/profile", com.weltatix.jike.data.neo.server.response.user.UserResponse::class.java)
            .param("username", username)
            .toObservable()

    @JvmStatic
    fun getMyProfile(): Observable<UserResponse> =
        NetworkManager.createRequest("/users/profile", UserResponse::class.java).toObservable()

    /** Fetches the user and hands it to the account, so the preferences held on the device are the server's. */
    @JvmStatic
    fun syncPreferences() {
        rxSingle { ServiceRegistry.requireService(AccountService::class).fetchUser() }
            .subscribe({}, {})
    }
}
