/*
 * Holds the three Open Graph values; each is null when it is not found.
 */
package app.web2

data class OpenGraphData(
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
)
