package care

/**
 * One entry of the explore ("care") filter: a topic, a user or a keyword. [type] is the server's
 * type name (TOPIC, USER, KEYWORD); a keyword uses its text as both id and title.
 */
data class CareFilterItem(
    private val id: String,
    private val type: String,
    private val title: String,
) {
    fun id(): String = id

    fun type(): String = type

    /** The label shown on the item's cell. */
    fun name(): String = title

    /** The text of a keyword item. */
    val keyword: String get() = title

    /** The label shown on a keyword cell. */
    val text: String get() = title
}

/**
 * The keyword editor holds the same items as the topic and user editors.
 */
typealias CareKeyword = CareFilterItem
