package com.weltatix.jike.bu.search.ui

/**
 * 单一模式的搜索页
 */
class SearchSingleModeActivity : SearchActivity() {

}
