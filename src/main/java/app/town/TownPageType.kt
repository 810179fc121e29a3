package app.town

/**
 * Kinds of town page.
 */
enum class TownPageType {
    BROADCAST,
    USER
}
