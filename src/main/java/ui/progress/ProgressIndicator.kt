package ui.progress

/**
 * A page indicator that TabFragmentPager keeps told of the pager's page count.
 */
interface ProgressIndicator {
    fun updateCount(count: Int)
}
