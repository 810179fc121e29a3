/*
 * Picks a Timestamp formatter from the style's ugcTimeType, one formatter per time type.
 */
package app.core

import app.util.Timestamp

fun Timestamp.formatStyleTime(styleType: UgcStyleType): String =
        when (styleType.ugcTimeType) {
            UgcTimeType.SPECIFIC -> formatDateTime()
            UgcTimeType.PRETTY -> formatTime()
            UgcTimeType.RELATIVE -> formatDate()
        }
