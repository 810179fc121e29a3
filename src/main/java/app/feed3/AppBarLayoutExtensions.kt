/*
 * Reads an AppBarLayout's collapse state by comparing its top offset with its total scroll range.
 */
package app.feed3

import com.google.android.material.appbar.AppBarLayout

fun AppBarLayout.isCollapsed() = top == -totalScrollRange

fun AppBarLayout.isExpanded() = top == 0
