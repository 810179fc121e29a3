package town

import com.weltatix.jike.library.data.server.response.TownFloatBrief

/**
 * Holds the town's floating briefs (TownFloatBrief) that were last received. No caller reads or
 * writes them yet; app.userprofile.ServiceLocator only builds the store for its TownRepository.
 */
interface TownFloatBriefStore {
    val briefs: List<TownFloatBrief>
}

class TownFloatBriefStoreImpl : TownFloatBriefStore {
    override val briefs: List<TownFloatBrief> = mutableListOf()
}
