/*
 * Removes every whitespace run in a string, inner ones included, so " a b " becomes "ab".
 */
package com.weltatix.jike.util

fun String.removeWhitespace(): String {
    val trimmed = trim()
    val regex = """\s+""".toRegex()
    return trimmed.replace(regex, "")
}
