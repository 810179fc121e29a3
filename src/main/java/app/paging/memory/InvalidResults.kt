/*
 * Holds one shared Invalid load result for the paging sources to reuse.
 */
package app.paging.memory

import androidx.paging.PagingSource

internal val invalidResult = PagingSource.LoadResult.Invalid<Any, Any>()
