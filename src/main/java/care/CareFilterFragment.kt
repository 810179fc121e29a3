/*
 * Lets the user edit a saved feed filter made of topics, users and keywords, then save it back to
 * the server. onRefresh fetches the filter and setupFilters rebuilds three filter views from it,
 * each capped by a limit from AppConfig, while the fetched object is kept as the baseline and its
 * id is kept for saving. New users and keywords pass a server check before they reach their view,
 * while topics picked on their own screen are added directly. isRefreshEnabled compares the views'
 * data with the baseline and asks before discarding edits, and onSaveClick sends all three lists
 * back with the stored id, then posts a CareEvent and leaves the page.
 */
package care

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.api.HomemadeFeedRequests
import app.common.BusManager
import collections.contentEquals
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.care.CareFilterView
import com.weltatix.jike.bu.care.CareKeywordFilterView
import com.weltatix.jike.bu.care.topic.CareTopicActivity
import com.weltatix.jike.bu.main.ui.topicdetail.TopicStatusHelper
import com.weltatix.jike.bu.search.ui.SearchSingleModeActivity
import com.weltatix.jike.library.data.server.meta.filter.ExploreFilter
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import app.limit.AppConfig
import databinding.FragmentCareFilterBinding
import app.dialog.DialogUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import app.rxlifecycle.RequestHelper
import app.rxlifecycle.bindMaybe
import page.BasePage
import app.activityresult.TransferResultLauncher
import route.Navigator
import highlight.UrlBuilder
import app.theme.dipToPx
import app.theme.getColor
import app.util.ContextUtils
import app.util.DrawableUtils
import app.util.KeyboardUtils
import app.util.KeyboardVisibilityObserver
import app.util.StatusBarUtils

class CareFilterFragment : BasePage() {
    private val binding: FragmentCareFilterBinding by FragmentViewBindingDelegate(FragmentCareFilterBinding::class.java)

    /**
     * Last filter fetched from the server; it stays null until a load succeeds and is the baseline
     * for the unsaved-change check in isRefreshEnabled.
     */
    private var exploreFilter: ExploreFilter? = null

    /**
     * Created once per fragment instance and reused on every reload, which is why setupFilters
     * clears the container before adding it again.
     */
    private val topicFilterView by lazy {
        CareFilterView(requireContext())
    }

    private val userFilterView by lazy {
        CareFilterView(requireContext())
    }

    private val keywordFilterView by lazy {
        CareKeywordFilterView(requireContext())
    }

    private val statusView by lazy {
        TopicStatusHelper(binding.layStatus)
    }


    override fun getLayoutId() = R.layout.fragment_care_filter

    override fun defaultPageName(): PageName {
        return PageName.FOCUS_SETTINGS
    }

    override fun onViewReady(rootView: View) {
        val toolbar = binding.appbar.toolbar
        toolbar.setTitle("设置")
        coreActivity.setSupportActionBar(toolbar)
        coreActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.navigationIcon = DrawableUtils.getTintedDrawable(
            requireContext(),
            R.drawable.ic_close,
            getColor(requireContext(), R.color.defaultIconPrimary)
        )
        binding.appbar.tvAction.text = "保存"
        binding.appbar.tvAction.setTextColor(getColor(requireContext(), R.color.defaultIconHighlight))
        binding.appbar.tvAction.setOnClickListener(this::onSaveClick)
        val toolbarSize = binding.appbar.toolbar
        StatusBarUtils.applyToolbarInset(toolbarSize)
        // In the light theme this passes true, so the status bar is set to dark mode over the
        // light background.
        val hasLightBackground = !ContextUtils.isDarkMode(requireContext())
        StatusBarUtils.setStatusBarDarkMode(coreActivity, hasLightBackground)

        refreshIfVisible()

        // When the keyboard opens, the scroll view moves by the reported height change; nothing
        // happens when it closes.
        KeyboardVisibilityObserver(coreActivity).addListener { keyboardOpen, deltaHeight ->
            if (keyboardOpen) {
                binding.scrollView.smoothScrollBy(0, deltaHeight)
            }
        }
    }

    /**
     * Id of the loaded filter, written by setupFilters and sent with every save; it keeps its
     * initial value until a load succeeds.
     */
    private var filterId: String = ""
    override fun onRefresh() {
        lifecycleScope.launch {
            statusView.showLoading()
            // A null result counts as a failed load: only the error state is shown, and the
            // existing views and baseline stay as they were.
            val data = RequestHelper.awaitOrNull(HomemadeFeedRequests.fetchFilterList())
            if (data == null) {
                statusView.showError(IllegalStateException("fetch data error"))
            } else {
                statusView.hideLoading()
                setupFilters(binding, data)
                // Stored after the views are filled, so the baseline matches what the views were
                // built from.
                exploreFilter = data
            }
        }
    }


    private fun setupFilters(binding: FragmentCareFilterBinding, data: ExploreFilter) {
        // The lazy views already have this parent after an earlier load, and Android throws when a
        // view that still has a parent is added again.
        binding.listContainer.removeAllViews()
        filterId = data.id
        // Holds separate caps for topics, users and keywords, passed to the matching view below.
        val maxSize = AppConfig.get().base.exploreFilterMaxSize
        // This one params object is shared by all three addView calls, giving each view 15dp
        // start, end and top margins.
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginStart = requireActivity().dipToPx(15)
        layoutParams.marginEnd = requireActivity().dipToPx(15)
        layoutParams.topMargin = requireActivity().dipToPx(15)



        // Adds the item only after the server check completes; runCatching swallows any failure,
        // so a rejected or failed check adds nothing and shows no error.
        fun addFilterIfNeed(item: CareFilterItem, view: CareEventListener) {
            lifecycleScope.launch {
                runCatching {
                    HomemadeFeedRequests.checkHomemadeFilter(
                        item.id(),
                        item.type()
                    ).await()
                    view.onEvent(item)
                }
            }
        }



        // Unlike the user and keyword paths, a topic returned from CareTopicActivity goes straight
        // into the view without the server check.
        topicFilterView.bind(
            "我想看的圈子",
            maxCount = maxSize.topic,
            items = data.topics
                .map {
                    CareFilterItem(
                        id = it.id(),
                        type = it.type(),
                        title = it.content
                    )
                }, onAdd = {
                TransferResultLauncher(coreActivity)
                    .getResult(
                        Intent(
                            requireContext(),
                            CareTopicActivity::class.java
                        )
                    )
                    .bindMaybe(this)
                    .subscribe {
                        // The picked item comes back under the "data" key; when it is missing
                        // nothing is added.
                        it.getParcelable<Topic>("data")?.let {
                            topicFilterView.onEvent(
                                CareFilterItem(
                                    it.id(),
                                    it.type(),
                                    it.content
                                )
                            )
                        }
                    }
            }
        )

        // Opens the single-mode search for care users with history hidden; the returned User is
        // added through the server check.
        userFilterView.bind(
            "我想看的即友",
            maxCount = maxSize.user,
            items = data.noticeUsers.map {
                CareFilterItem(
                    id = it.id(),
                    type = it.type(),
                    title = it.screenName(),
                )
            },
            onAdd = {

                UrlBuilder.createBuilder(UrlBuilder.SearchType.CARE_USER)
                    .returnResult(true)
                    .showHistory(false)
                    .hint("搜索你想看的即友")
                    .build()
                    .let {
                        Intent(
                            requireContext(),
                            SearchSingleModeActivity::class.java
                        ).putExtra("searchOption", it)
                    }
                    .let {
                        TransferResultLauncher(requireActivity())
                            .getResult(it)
                            .bindMaybe(this)
                            .subscribe {
                                it.getParcelable<User>("data")?.let {
                                    addFilterIfNeed(
                                        CareFilterItem(
                                            it.id(),
                                            it.type(),
                                            it.screenName()
                                        ),
                                        userFilterView
                                    )
                                }

                            }
                    }

            }
        )
        // Each keyword string serves as both id and title, with the type fixed to "KEYWORD".
        keywordFilterView
            .setup(
                maxSize.keyword,
                data.keywords.map {
                    CareFilterItem(
                        it,
                        "KEYWORD",
                        it
                    )
                }
            ) {
                addFilterIfNeed(
                    CareFilterItem(
                        it,
                        "KEYWORD",
                        it
                    ),
                    keywordFilterView
                )
                // The keyboard is hidden right after the check is launched, without waiting for
                // its result.
                KeyboardUtils.hideKeyboard(requireContext())
            }
        binding.listContainer.addView(topicFilterView, layoutParams)
        binding.listContainer.addView(userFilterView, layoutParams)
        binding.listContainer.addView(keywordFilterView, layoutParams)

    }

    override fun isRefreshEnabled(): Boolean {
        // True only if all three lists match the baseline; while exploreFilter is null every
        // comparison is false, so before any successful load this counts as changed.
        val filterUnchanged =
            exploreFilter?.topics?.map { it.id() }?.contentEquals(topicFilterView.data) == true &&
                    exploreFilter?.noticeUsers?.map { it.id() }
                        ?.contentEquals(userFilterView.data) == true &&
                    exploreFilter?.keywords?.contentEquals(keywordFilterView.data) == true
        // When something changed, the confirm dialog is shown and true is returned; confirming
        // finishes the activity. Otherwise false is returned and no dialog appears.
        val proceed = if (filterUnchanged.not()) {
            DialogUtil.showConfirmDialog(
                requireContext(),
                "还有未保存的筛选条件，确定放弃编辑吗",
                "确认"
            ) {
                coreActivity.finish()
            }
            true
        } else false
        return proceed
    }

    private fun onSaveClick(it: View) {
        // The steps run in order inside the coroutine: if the upsert's await throws, the
        // CareEvent, the navigation and finish are all skipped.
        RequestHelper.launchRequest(viewLifecycleOwner.lifecycleScope) {
            HomemadeFeedRequests.upsertHomemadeFilter(
                filterId,
                topicFilterView.data,
                userFilterView.data,
                keywordFilterView.data
            ).await()
            BusManager.post(CareEvent())
            Navigator.openUrl(requireContext(), "jike://page.jk/homemade", false)
            coreActivity.finish()
        }
    }
}
