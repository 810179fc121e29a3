package care

/**
 * A filter editor of the care filter page: it takes a picked item and gives the ids (or keyword
 * texts) it holds.
 */
interface CareEventListener {
    fun onEvent(item: CareFilterItem)

    val data: List<String>
}
