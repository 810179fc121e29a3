/*
 * A notification list screen that shows the merged mentions belonging to one notification. When
 * the intent is handled, the fragment keeps its "id" extra. Each page request then sends that id
 * and the page key to the repository, and NotificationAdapter renders the rows. Any request made
 * before the intent is handled uses the empty id.
 */
package notification2

import adapter.BaseLoadMoreAdapter
import android.content.Intent
import app.notification3.NotificationRepository
import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.business.notification.R
import com.weltatix.jike.business.notification.databinding.NotificationFragmentMergedMentionsBinding
import com.weltatix.jike.business.notification.ui.BaseNotificationListFragment
import com.weltatix.jike.component.input.InputLayout
import com.weltatix.jike.library.data.server.response.NotificationListResponse
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import io.reactivex.Observable
import notification.mine.NotificationAdapter

class MergedMentionsFragment : BaseNotificationListFragment() {

    private val binding by FragmentViewBindingDelegate(NotificationFragmentMergedMentionsBinding::class.java)

    private var notificationId = ""

    override fun getInputLayout(): InputLayout = binding.layInput

    override fun onHandleIntent(intent: Intent) {
        super.onHandleIntent(intent)
        // A missing extra becomes an empty string, so notificationId is never null.
        notificationId = intent.getStringExtra("id").orEmpty()
    }

    override fun requestNotificationList(pageKey: Any?): Observable<NotificationListResponse> {
        // notificationId is read when each page is requested, and pageKey is passed through
        // unchanged.
        return NotificationRepository.listMergedMentions(notificationId, pageKey)
    }

    override fun getLayoutId(): Int = R.layout.notification_fragment_merged_mentions

    override fun createAdapter(): BaseLoadMoreAdapter<out ItemExposureHolder<*>, *> {
        return NotificationAdapter()
    }
}
