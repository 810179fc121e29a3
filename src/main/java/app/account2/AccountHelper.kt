/*
 * Exposes the signed-in account's state and feature checks through one shared instance. Every
 * getter reads through a lazily resolved AccountService, and each call re-reads
 * service.currentUser, so no user snapshot is kept here. Feature checks pass a string key to the
 * service's isSameUser call.
 */
package app.account2

import android.text.TextUtils
import app.init.ServiceRegistry
import app.util.DateUtils2
import com.weltatix.jike.library.data.server.meta.TextNeo
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.meta.user.UserPreferences
import com.weltatix.jike.library.data.server.response.user.TabIcons

class AccountHelper private constructor() {

    companion object {
        @JvmField
        val instance: AccountHelper = AccountHelper()

        @JvmStatic
        fun getInstance() = instance

        fun instance() = instance
    }

    /**
     * Resolved on first use rather than at construction, then reused, so the registry must already
     * hold an AccountService when any member below is first read.
     */
    private val service by lazy { ServiceRegistry.requireService(AccountService::class) }

    val tabIcons2: TabIcons?
        get() = service.userResponse.tabIcons

    /**
     * Every feature check below passes only its key to service.isSameUser and returns that result
     * unchanged.
     */
    private fun isFeatureEnabled(s: String) = service.isSameUser(s)

    /**
     * Requires a default screen name plus at least 10 follows or at least 10 days since creation,
     * both inclusive; for example 3 follows and 12 days gives true, while 3 follows and 4 days
     * gives false.
     */
    fun isEstablishedUser() = with(me) {
        isDefaultScreenName && (statsCount.followingCount >= 10
                || DateUtils2.countDaysBetween(createdAt.millis, System.currentTimeMillis()) >= 10)
    }

    fun isNinePicturesEnabled() = isFeatureEnabled("post-nine-pictures")

    fun isUserRespectEnabled() = isFeatureEnabled("user-respect")

    fun isTownEnabled() = isFeatureEnabled("town")

    fun isUploadVideoEnabled() = isFeatureEnabled("upload-video")

    /**
     * Login is checked first, so hasPhone is consulted only for a logged-in user.
     */
    fun isPhoneBound() = isLoggedIn() && me.hasPhone()

    val me: User
        get() = service.currentUser

    fun getCurrentUser(): User = me

    val preferences: UserPreferences
        get() = me.preferences

    fun isLoggedIn() = me.isLogin()

    fun isMine(message: UgcMessage): Boolean {
        val user: User = message.user
        return isMe(user)
    }

    /**
     * Equality is whatever User's equals defines.
     */
    fun isMe(user: User) = me == user

    val screenName: String
        get() = me.screenName()

    val relationshipState: TextNeo?
        get() = me.relationshipState

    fun isSponsor() = me.isSponsor

    // The flags below are read as properties by some callers
    val isSponsor: Boolean
        /**
         * The JVM names sponsor, teenModeEnabled and loggedIn keep these property getters from
         * clashing with the same-named is… functions' JVM signatures.
         */
        @JvmName("sponsor") get() = isSponsor()

    val isTeenModeEnabled: Boolean
        @JvmName("teenModeEnabled") get() = isTeenModeEnabled()

    val isLoggedIn: Boolean
        @JvmName("loggedIn") get() = isLoggedIn()

    fun isTeenModeEnabled() = isFeatureEnabled("teen-mode")

    fun isUgcOperEnabled() = isFeatureEnabled("ugcOper")

    // 是否是自己
    fun isMyId(s: String?) = TextUtils.equals(me.id(), s)
}
