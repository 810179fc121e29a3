/*
 * Maps a gender string to an index from 0 to 2, and uses that index to look up a display label or
 * pronoun in fixed three-entry lists.
 */
package gender

object Gender {

    private val pronouns by lazy {
        listOf("他", "她", "TA")
    }

    private val genderLabels by lazy {
        mutableListOf("男", "女").apply {
            add("")
        }
    }

    @JvmStatic
    fun genderLabel(gender: Int) = genderLabels[gender]

    @JvmStatic
    fun pronoun(gender: Int) = pronouns[gender]

    @JvmStatic
    fun genderIndex(gender: String?) = when (gender) {
        "MALE" -> 0
        "FEMALE" -> 1
        else -> 2
    }
}
