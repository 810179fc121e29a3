/*
 * Builds the town-feature dependencies once per process. The account service and main scope are
 * resolved when the object is first touched, and the repository and its two collaborators are
 * created lazily.
 */
package app.userprofile

import app.account2.AccountService
import app.init.ServiceRegistry
import kotlinx.coroutines.MainScope
import town.TownFloatBriefStore
import town.TownFloatBriefStoreImpl
import town.TownRemoteDataSource
import town.TownRemoteDataSourceImpl
import town.TownRepository

object ServiceLocator {

    /**
     * requireService runs during object initialization, so the first access to anything here needs
     * the service to be registered already.
     */
    private val service = ServiceRegistry.requireService(AccountService::class)

    private val scope = MainScope()

    /**
     * Its lambda refers to helper and binding, which are declared later. This is fine because the
     * lambda runs only on first access, after the object has finished initializing.
     */
    val manager by lazy {
        TownRepository(helper, binding, service, scope)
    }

    val helper: TownRemoteDataSource by lazy {
        TownRemoteDataSourceImpl()
    }

    private val binding: TownFloatBriefStore by lazy {
        TownFloatBriefStoreImpl()
    }

}
