package care

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.HomemadeFeedRequests
import app.rxlifecycle.RequestHelper
import com.weltatix.jike.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import route.Navigator

/**
 * The guide of the care ("只看") feed (bu CareFragment): while the user's filter holds no topic, user
 * or keyword, a prompt lies over the feed's content container and opens CareFilterFragment; once a
 * filter is set it goes away. refresh() runs when the feed view is set up, when the account changes
 * and after the filter is saved. Written from those calls (the tree has no earlier copy).
 */
class CareGuideHelper(private val container: ViewGroup, private val scope: CoroutineScope) {

    private var guideView: View? = null
    private var job: Job? = null

    /** Asks for the current filter and shows or removes the guide; a failed request leaves it as it is. */
    fun refresh() {
        job?.cancel()
        job = scope.launch {
            val filter = RequestHelper.awaitOrNull(HomemadeFeedRequests.fetchFilterList()) ?: return@launch
            if (filter.isValid()) hide() else show()
        }
    }

    private fun show() {
        if (guideView != null) {
            return
        }
        val context = container.context
        val view = TextView(context).apply {
            setText(R.string.care_guide_set_filter)
            gravity = Gravity.CENTER
            setOnClickListener { Navigator.openFullScreenFragment(context, CareFilterFragment::class.java) }
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        guideView = view
    }

    private fun hide() {
        guideView?.let { container.removeView(it) }
        guideView = null
    }
}
