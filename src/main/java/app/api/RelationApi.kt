/*
 * Wraps the user-relation endpoints: reading follow and block state, toggling block, follow and
 * mute, editing an alias, and clearing interactions. Each toggle method uses its boolean to pick
 * one of a paired add/remove endpoint and sends the same parameters to either. isFollowing and
 * isBlocking each make their own getRelationShip request and map one flag out of the result, so
 * asking for both costs two calls.
 */
package app.api

import android.content.Context
import android.text.TextUtils
import app.net.NetworkManager
import app.page.PageNameResolver
import app.rxlifecycle.unwrapDataHelper
import app.services.ServiceLocator
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.user.RelationShip
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.RelationShipResponse
import io.reactivex.Completable
import io.reactivex.Observable

object RelationApi {
    /**
     * 是否关注了
     */
    @JvmStatic
    fun isFollowing(username: String): Observable<Boolean> {
        return getRelationShip(username).map { relationShip -> relationShip.following }
    }

    /**
     * 是否被屏蔽了
     */
    fun isBlocking(username: String): Observable<Boolean> {
        return getRelationShip(username).map { relationShip -> relationShip.blocking }
    }

    /**
     * isBlock true calls addBlock and false calls removeBlock. The nullable username and sourceId
     * are passed through unchanged.
     */
    fun updateBlock(username: String?, isBlock: Boolean, sourceId: String?): Observable<ServerResponse> {
        return NetworkManager.createCall(if (isBlock) "/userRelation/addBlock" else "/userRelation/removeBlock", ServerResponse::class.java)
                .param("username", username)
                .param("sourceId", sourceId)
                .call()
    }

    /**
     * Only completion or error is kept, because ignoreElements drops the ServerResponse.
     */
    fun clearAllInteraction(username: String): Completable {
        return NetworkManager.createCall("/users/clearAllInteraction", ServerResponse::class.java)
                .param("username", username)
                .call()
                .ignoreElements()
    }

    fun editAlias(username: String, alias: String): Observable<ServerResponse> {
        return NetworkManager.createCall("/userRelation/editAlias", ServerResponse::class.java)
                .param("username", username)
                .param("alias", alias)
                .call()
    }

    @JvmStatic
    fun follow(context: Context, isFollow: Boolean, user: User): Observable<ServerResponse> {
        // An empty ref is sent as null, and readTrackInfo is serialized to JSON only when present.
        // Both page names are resolved from the same context; passing true selects the source
        // page.
        return NetworkManager.createCall(if (isFollow) "/userRelation/follow" else "/userRelation/unfollow", ServerResponse::class.java)
                .param("username", user.id())
                .param("ref", if (TextUtils.isEmpty(user.ref)) null else user.ref)
                .param("refRemark", user.refRemark)
                .param("readTrackInfo", if (user.readTrackInfo != null) ServiceLocator.json.toJson(user.readTrackInfo) else null)
                .param("currentPageName", PageNameResolver.pageNameFromContext(context).name)
                .param("sourcePageName", PageNameResolver.pageNameFromContext(context, true).name)
                .call()
    }

    /**
     * The boolean only picks between the mute and unmute endpoint; id is sent the same way to
     * both.
     */
    fun mute(id: String?, isMute: Boolean): Observable<ServerResponse> =
            NetworkManager.createCall(if (isMute) "/userRelation/mute" else "/userRelation/unmute", ServerResponse::class.java)
                    .param("id", id)
                    .call()

    /**
     * 获取用户与当前用户的关注关系
     */
    private fun getRelationShip(username: String?): Observable<RelationShip> {
        // Unlike the other methods, this one uses data() and the unwrapDataHelper transformer
        // instead of call(), and it emits the RelationShip held in the response.
        return NetworkManager.createCall("/userRelation/getRelationship", RelationShipResponse::class.java).
                param("username", username).
                data().
                compose(unwrapDataHelper())
    }
}
