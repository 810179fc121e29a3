package app.api

import app.net.NetworkManager
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.XmasDoodleDataResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The winter campaign's doodle on a profile header: taking the window to paint, handing in the
 * painted mask, sighing on a doodle (which speeds its fading) and leaving the campaign. Answers
 * come as RxJava 3 types, which the campaign's views await.
 */
object XmasCampaignRequests {

    /** Reserves the user's window for painting; false when someone else is painting it. */
    fun occupyXmasDoodle(user: User): Single<Boolean> =
        Single.fromPublisher(
            NetworkManager.postTypedCall<ServerResponse>("/xmasDoodle/occupy")
                .addParam("username", user.id())
                .data()
                .map { it.success }
                .toFlowable(BackpressureStrategy.LATEST)
        )

    /** Hands in the uploaded mask (its storage key) as the doodle on the user's window. */
    fun confirmXmasUpload(user: User, key: String): Single<ServerResponse> =
        Single.fromPublisher(
            NetworkManager.postTypedCall<ServerResponse>("/xmasDoodle/upload")
                .addParam("username", user.id())
                .addParam("key", key)
                .data()
                .toFlowable(BackpressureStrategy.LATEST)
        )

    /** Sighs on the user's doodle; answers the doodle's sigh seconds after it. */
    fun sighXmasDoodle(user: User): Single<Int> =
        Single.fromPublisher(
            NetworkManager.postTypedCall<XmasDoodleDataResponse>("/xmasDoodle/sigh")
                .addParam("username", user.id())
                .data()
                .map { it.data?.doodle?.sigh ?: 0 }
                .toFlowable(BackpressureStrategy.LATEST)
        )

    /** Leaves the campaign: the profile no longer shows a window to paint. */
    fun quitXmasCampaign(): Completable =
        Completable.fromPublisher(
            NetworkManager.postTypedCall<ServerResponse>("/xmasDoodle/quit")
                .data()
                .toFlowable(BackpressureStrategy.LATEST)
        )
}
