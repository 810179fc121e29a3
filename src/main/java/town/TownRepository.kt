package town

import app.account2.AccountService
import kotlinx.coroutines.CoroutineScope

/**
 * The town's data in one place: the server calls, the stored floating briefs, the signed-in
 * account and the scope its work runs in. Built by app.userprofile.ServiceLocator (`manager`);
 * nothing calls into it yet.
 */
class TownRepository(
    val remote: TownRemoteDataSource,
    val briefStore: TownFloatBriefStore,
    val accountService: AccountService,
    val scope: CoroutineScope,
)
