package notification.mine

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import adapter.BaseLoadMoreAdapter
import app.bootstrap2.AppServices
import app.core.JikeRouter
import app.init.ServiceRegistry
import app.letter.LetterActions
import app.notification3.NotificationRepository
import app.shape.ShapeBackgrounds
import app.util.AndroidUtil
import app.util.StatusBarUtils
import app.util.ViewBinder
import app.util.setTintedImageResource
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.business.notification.R
import app.notification.ui.HeaderNotificationBinding
import com.weltatix.jike.business.notification.databinding.NotificationFragmentMyNotificationsBinding
import app.notification.ui.NotificationItemBinding
import app.notification.ui.PermissionItemBinding
import com.weltatix.jike.business.notification.ui.BaseNotificationListFragment
import com.weltatix.jike.component.input.InputLayout
import com.weltatix.jike.library.data.server.response.NotificationListResponse
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import io.reactivex.Observable
import kotlinx.coroutines.launch

class MyNotificationFragment : BaseNotificationListFragment() {
    private val binding by FragmentViewBindingDelegate(NotificationFragmentMyNotificationsBinding::class.java)
    /**
     * Lazy, so the registry lookup waits until the letter header is first rendered.
     */
    private val viewModel by lazy {
        ServiceRegistry.getService(LetterActions::class)
    }
    private val navigator = AppServices.notificationNavigator
    private val listRefresher = AppServices.unreadCounter
    private val systemStats = AppServices.systemUnreadCounter

    private fun renderLetterHeader(binding: NotificationItemBinding) {
        binding.root.setOnClickListener { onLetterHeaderClick(it) }
        binding.titleText.text = "会员信箱"
        ShapeBackgrounds.fillBuilderWithColor(R.color.solid_gray_4).withMaxShadowRadius().applyTo(binding.ivIcon)
        binding.ivIcon.setImageResource(R.drawable.ic_jikeyellowletterbox_quillpen)

        // Collection is tied to the view lifecycle, so it ends when the view is destroyed but
        // keeps running while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeVisibility().collect {
                binding.root.isVisible = it
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeUnreadStats().collect {
                binding.contentText.text = it?.content
                // Non-positive counts hide the badge, so whatever formatBadgeCount returns for
                // them is never seen. No stats count as none unread.
                val unreadCount = it?.unreadCount ?: 0
                binding.tvCount.isVisible = unreadCount > 0
                binding.tvCount.text = formatBadgeCount(unreadCount)
            }
        }
    }

    private fun onLetterHeaderClick(it: View) {
        viewModel.openInbox(requireContext())
    }

    private fun renderPermissionHeader(binding: PermissionItemBinding) {
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                // Re-evaluated on every return to STARTED, so the tip hides itself once
                // notifications were enabled in system settings and the user comes back.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Shown only while the tip is still wanted and notifications are off.
                    binding.root.isVisible = NotificationRepository.shouldShowPermissionTip() && AndroidUtil.areNotificationsEnabled().not()
                }
            }
        }
        binding.contentView.setOnClickListener { onPermissionHeaderClick(it) }
        binding.closeView.setOnClickListener { onPermissionHeaderDismiss(binding, it) }
    }

    private fun renderSystemNotificationHeader(binding: NotificationItemBinding) {
        binding.root.setOnClickListener { onSystemHeaderClick(it) }
        binding.titleText.text = "系统通知"
        binding.ivIcon.setTintedImageResource(R.drawable.ic_media_volume_on_filled_t, tint = R.color.solid_white_1)
        ShapeBackgrounds.fillBuilderWithColor(R.color.solid_bg_story_blue).withMaxShadowRadius().applyTo(binding.ivIcon)
        viewLifecycleOwner.lifecycleScope.launch {
            systemStats.flow.collect {
                binding.tvCount.text = formatBadgeCount(it.unreadCount)
                binding.tvCount.isVisible = it.unreadCount > 0
                binding.contentText.text = it.content
            }
        }
    }

    // Badge text is capped at two digits.
    private fun formatBadgeCount(it: Int) = if (it < 100) {
        // For example 7 shows "7", while 100 or 250 shows "99".
        it.toString()
    } else {
        "99"
    }

    private fun onSystemHeaderClick(it: View) {
        navigator.openSystemNotifications(requireContext())
    }

    private fun inflateHeaderLayout(parent: ViewGroup): View {
        // Not attached here; the returned root is handed to the view holder.
        val binding = ViewBinder.inflate(HeaderNotificationBinding::class.java, parent.context, parent, false)
        renderPermissionHeader(binding.permissionItem)
        renderSystemNotificationHeader(binding.systemItem)
        renderLetterHeader(binding.letterItem)
        return binding.root
    }

    private fun onRetryClick(it: View) {
        reload()
    }

    /**
     * Both dismissing and opening settings record the tip as shown, so either path counts as the
     * user having seen it.
     */
    private fun onPermissionHeaderDismiss(binding: PermissionItemBinding, it: View) {
        binding.root.isVisible = false
        NotificationRepository.markPermissionTipShown()
    }

    private fun onPermissionHeaderClick(it: View) {
        JikeRouter.openNotificationSettings(requireContext())
        NotificationRepository.markPermissionTipShown()
    }

    private fun onNotificationsLoaded(extra: Any?, it: NotificationListResponse) {
        // Only a request without extra, such as the retry button's reload(null), refreshes the
        // unread count; requests carrying extra leave it alone.
        if (extra == null) {
            listRefresher.refreshUnreadCount()
        }
    }

    override fun getInputLayout(): InputLayout {
        return binding.layInput
    }

    override fun requestNotificationList(extra: Any?): Observable<NotificationListResponse> {
        return NotificationRepository.listNotifications(extra).doOnNext {
            onNotificationsLoaded(extra, it)
        }
    }

    override fun emptyTipRes(): IntArray {
        // Illustration drawable first, then the message string.
        return intArrayOf(R.drawable.illustration_general_placeholder_no_notification, R.string.no_notifications)
    }

    override fun getLayoutId() = R.layout.notification_fragment_my_notifications

    override fun defaultPageName() = PageName.NOTIFICATIONS_ME

    override fun isPreloadEnabled() = false

    fun isSwipeRefreshEnabled() = true

    override fun isLoadMoreEnabled() = false

    override fun setupView(view: View) {
        super.setupView(view)
        binding.layRetry.setOnClickListener { onRetryClick(it) }
        StatusBarUtils.applyToolbarInset(binding.layRetry)
    }

    override fun createAdapter(): BaseLoadMoreAdapter<*, *> {
        return NotificationAdapter().apply {
            setHeaderCreator {
                // Each header creation inflates a new layout and starts new collectors on the view
                // lifecycle scope.
                NotificationViewHolder(inflateHeaderLayout(recyclerView), this)
            }
        }
    }
}
