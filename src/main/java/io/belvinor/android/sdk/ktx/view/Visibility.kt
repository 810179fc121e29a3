package io.belvinor.android.sdk.ktx.view

import android.view.View
import view.takeIfVisible
import view.visibleOrGone as setVisibleOrGone

/**
 * Shows the view when [block] is true and hides it otherwise (INVISIBLE when [visibleOnly], else
 * GONE); returns the view when shown, null when hidden. The spellings below are the names callers
 * use for the same helper, view.takeIfVisible.
 */
fun <T : View> T.visibleIf(visibleOnly: Boolean = false, block: () -> Boolean): T? = takeIfVisible(visibleOnly, block)

@JvmName("visibleIfView")
fun <T : View> visibleIf(view: T, visibleOnly: Boolean = false, block: () -> Boolean): T? = view.takeIfVisible(visibleOnly, block)

fun <T : View> T.takeIfVisible(block: () -> Boolean): T? = takeIfVisible(false, block)

fun <T : View> T.showIf(block: () -> Boolean): T? = takeIfVisible(false, block)

fun <T : View> T.setVisibleIf(block: () -> Boolean): T? = takeIfVisible(false, block)

fun <T : View> T.withVisible(block: () -> Boolean): T? = takeIfVisible(false, block)

fun <T : View> T.visibleOrGone(block: () -> Boolean): T? = takeIfVisible(false, block)

@JvmName("visibleOrGoneView")
fun <T : View> visibleOrGone(view: T, visibleOnly: Boolean = false, block: () -> Boolean): T? = view.takeIfVisible(visibleOnly, block)

fun <T : View> T.toggle(block: () -> Boolean): T? = takeIfVisible(false, block)

/** Shows or hides every view by one result of [block]; returns that result. */
fun <T : View> List<T>.visibleAllIf(block: () -> Boolean): Boolean = setVisibleOrGone(block)
