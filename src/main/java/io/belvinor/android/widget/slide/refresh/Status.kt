package io.belvinor.android.widget.slide.refresh

import androidx.annotation.IntDef

/**
 * The state of the refresh indicator: 0, 1, 2 while pulling, 3 refreshing, 4 done.
 */
@IntDef(0, 1, 2, 3, 4)
@Retention(AnnotationRetention.SOURCE)
annotation class Status
