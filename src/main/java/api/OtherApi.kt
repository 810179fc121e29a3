package api

import app.net.NetworkManager
import com.weltatix.jike.library.data.domain.ServerResponse
import io.reactivex.Completable

/**
 * Account-wide switches that belong to no other api: the teenager mode, guarded by its own
 * password.
 */
object OtherApi {

    /** Turns the teenager mode on; [password] is the one the user set for leaving it later. */
    fun teenModeOn(password: String): Completable =
        NetworkManager.createTypedCall("/teenMode/on", ServerResponse::class)
            .addParam("password", password)
            .data()
            .ignoreElements()

    /** Turns the teenager mode off; [password] must be the one set when it was turned on. */
    fun teenModeOff(password: String): Completable =
        NetworkManager.createTypedCall("/teenMode/off", ServerResponse::class)
            .addParam("password", password)
            .data()
            .ignoreElements()
}
