/*
 * Keeps drafts in memory by id; take removes what it returns, so each save is read once.
 */
package app.draft

object DraftStore {
    private val drafts = LinkedHashMap<String, String>()

    @JvmStatic
    fun take(id: String): String? {
        return drafts.remove(id)
    }

    @JvmStatic
    fun save(id: String, draft: String) {
        drafts[id] = draft
    }
}
