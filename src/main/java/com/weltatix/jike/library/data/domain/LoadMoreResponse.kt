package com.weltatix.jike.library.data.domain

import app.paging.LoadMorePageData

/**
 * A page of data that names the key of the next page.
 */
typealias LoadMoreResponse<T> = LoadMorePageData<T>
