/*
 * Keeps the signed-in account and the anonymous identity as JSON files in the app's private files
 * directory, each one read and written through its own JsonFileStore. The constructor runs
 * LegacyAccountMigration from two older files into the current store before any other method can
 * be called. getAccount and saveAccount convert between UserResponse and the LocalAccount form
 * that is stored. Save failures are wrapped with a report of free storage.
 */
package account

import android.content.Context
import com.weltatix.jike.business.account.model.Anonymous
import com.weltatix.jike.library.data.server.meta.user.LocalAccount
import com.weltatix.jike.library.data.server.response.user.UserResponse
import app.bridge.api.JsonConverter
import app.account.logger
import java.io.File

class AccountManager(
    private val context: Context,
    private val jsonService: JsonConverter,
) {

    private val profileStore = JsonFileStore(File(context.filesDir, "jike_user_profile"), UserResponse::class.java, jsonService)
    private val accountStore: JsonFileStore<UserResponse> = JsonFileStore(File(context.filesDir, "account.json"), UserResponse::class.java, jsonService)
    private val localAccountStore: JsonFileStore<LocalAccount> = JsonFileStore(File(context.filesDir, "account_v2.json"), LocalAccount::class.java, jsonService)
    /**
     * activeAccountStore is the same object as localAccountStore, so every account read and write
     * uses account_v2.json.
     */
    private val activeAccountStore = localAccountStore
    private val anonymousStore = JsonFileStore(File(context.filesDir, "anonymous.json"), Anonymous::class.java, jsonService)

    init {
        LegacyAccountMigration.migrate(accountStore, activeAccountStore)
        LegacyAccountMigration.migrate(profileStore, activeAccountStore)
    }

    fun getAccount(): UserResponse? {
        return activeAccountStore.read()?.toUserResponse()
    }

    fun getAnonymous(): Anonymous? {
        return anonymousStore.read()
    }

    fun clearAnonymous() {
        anonymousStore.delete()
    }

    fun saveAccount(account: UserResponse) {
        val localAccount = LocalAccount.fromUserResponse(account)
        try {
            logger.log { StorageInfo.getStorageInfo() }
            activeAccountStore.write(localAccount)
        } catch (t: Throwable) {
            // Any Throwable from the write, Errors included, is rethrown as LoginException
            // carrying a fresh storage report and the cause.
            throw LoginException(StorageInfo.getStorageInfo(), t)
        }
    }

    fun saveAnonymous(anonymous: Anonymous) {
        anonymousStore.write(anonymous)
    }
}
