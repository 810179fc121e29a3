package com.weltatix.jike.watcher.module.base

/**
 * A page of the watcher's main screen that filters what it lists by the search box's keyword.
 */
interface SearchablePage {
    fun search(keyword: String)
}
