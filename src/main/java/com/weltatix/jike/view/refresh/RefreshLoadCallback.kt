package com.weltatix.jike.view.refresh

/**
 * Told by a list when a pull-to-refresh starts and when its data has arrived; the list shows the
 * new data only once [onRefreshDataFetched] runs the block it is given.
 */
interface RefreshLoadCallback {
    fun onRefreshStart()

    fun onRefreshDataFetched(apply: () -> Unit)
}
