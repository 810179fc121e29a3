/*
 * Declares an empty sealed base type that can't be instantiated directly.
 */
package app.util

sealed class UtilityBase
