/*
 * Fills a user's profile tab with info tags, medals, industry, bio, school and an empty-state
 * view. onRefresh uses the user held by a parent PersonalPageFragment when there is one. Otherwise
 * it loads the profile by username through AccountApi. It then runs showEmptyProfile, showMedals
 * and showBasicInfo in that order. userIds comes from the arguments in onHandleIntent and must be
 * set before the network fallback or getPageDetailInfo reads it. The location arrives
 * asynchronously, so the info tag section can fill in after the other sections.
 */
package com.weltatix.jike.bu.personal.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.account2.AccountHelper
import app.api.LocationApi
import app.api.AccountApi
import app.core.JikeRouter
import app.page.ContentInfo
import app.page.TrackBuilder
import app.rxlifecycle.bindObservable
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.theme.getColor
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.personal.widget.MedalView
import com.weltatix.jike.bu.personal.widget.PersonalSectionLayout
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.client.toUserIds
import com.weltatix.jike.library.data.server.meta.user.School
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.mod_scaffold.recyclerview.ScaledSmoothScroller
import com.weltatix.jike.library.mod_scaffold.widget.status.EmptyStatusView
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import page.BasePage
import ui.binding.PersonalPageBinding
import ui.graphics.withAlphaFraction
import view.takeIfVisible
import view.visibleOrGone

class PersonalPageProfileFragment : BasePage() {

    /**
     * Created at most once by showEmptyProfile; after that it is only shown or hidden.
     */
    private var emptyView: View? = null

    private val binding by FragmentViewBindingDelegate(PersonalPageBinding::class.java)

    private lateinit var userIds: UserIds

    private var user: User? = null

    /**
     * Hides sectionA when all four values are null or empty. Otherwise it writes the labels and
     * values as two parallel newline-joined columns, so line i of textB labels line i of textA.
     * Example: with only gender and location set, each column gets two lines, gender first,
     * following the map order. The view check matters because this runs from the location
     * callback, and binding needs a live view.
     */
    private fun showInfoTags(user: User, location: String?) {
        val gender = user.genderDescription()
        val zodiac = user.zodiac
        val relationship = user.relationshipState?.text
        val hasInfo = !gender.isNullOrEmpty() || !location.isNullOrEmpty() || !zodiac.isNullOrEmpty() || !relationship.isNullOrEmpty()
        if (view != null && binding.sectionA.takeIfVisible { hasInfo } != null) {
            val fullList = mapOf("性别" to gender, "情感" to relationship, "星座" to zodiac, "所在地" to location)
                .entries
                .filter { !it.value.isNullOrEmpty() }
            binding.textB.text = fullList.joinToString("\n") { it.key }
            // The !! holds because the filter kept only non-empty values.
            binding.textA.text = fullList.joinToString("\n") { it.value!! }
        }
    }

    private fun readUserIds(bundle: Bundle) {
        // A missing "userIds" argument fails here, not later.
        userIds = bundle.getParcelable("userIds")!!
    }

    @SuppressLint("SetTextI18n")
    private fun showMedals(user: User) {
        val allMedals = user.medals
        val allCount = user.medalsCount
        // At most four medals are drawn; the badge shows the rest. Example: medalsCount 10 with 6
        // medals in the list draws 4 and shows "6+". A count of zero or less hides the badge.
        val medals = allMedals.take(4)
        val count = allCount - medals.size
        // An empty medal list hides the whole block, whatever medalsCount says.
        if (allMedals.isEmpty()) {
            binding.layMedal.visibility = View.GONE
            return
        }
        binding.layMedal.visibility = View.VISIBLE
        val include = binding.layMedalsContent
        // Clearing first stops repeated refreshes from stacking duplicate medal views.
        include.linearLayout.removeAllViews()
        medals.forEachIndexed { index, data ->
            val v = MedalView(requireContext())
            v.setMedalSize(dipToPx(v.context, 46))
            v.setData(data)
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The first medal sits flush at the start, and each later one is set 8dp after its
            // neighbour's 8dp end margin.
            lp.marginStart = if (index == 0) 0 else dipToPx(requireActivity(), 8)
            lp.marginEnd = dipToPx(requireActivity(), 8)
            include.linearLayout.addView(v, lp)
        }
        include.tvMoreMedalsCount.takeIfVisible { count > 0 }?.text = "${count}+"
        val view = include.gradualLayout
        view.setOnClickListener { openMedalsPage(user, it) }
    }

    private fun openMedalsPage(user: User, view: View) {
        JikeRouter.openProfileBadgeList(coreActivity, user.toUserIds())
    }

    @SuppressLint("SetTextI18n")
    private fun showBasicInfo(user: User) {
        // This request is bound to the fragment's lifecycle, and the info tags are drawn only when
        // it emits.
        LocationApi.getUserLocationName(user)
            .doOnNext { showInfoTags(user, it) }
            .bindObservable(this@PersonalPageProfileFragment)
            .subscribe()
        binding.layIndustry.text(user.industry)
        binding.layBio.text(user.bio)
        // When there is no school, the school section is hidden and the method stops here.
        binding.sectionE.takeIfVisible { user.school != null } ?: return
        val school = user.school!!
        // A year above zero gives "<year>级 <major>", with an empty major allowed. Otherwise only
        // the major is used. Example: year 2018 and major "Math" gives "2018级 Math" under the
        // school name. With no year and no major, only the name appears.
        val schoolMajor = school.enrollmentYear?.takeIf { it > 0 }
            ?.let { "${it}级 ${school.major ?: ""}" } ?: school.getSchoolMajor()
        binding.textC.text = schoolMajor?.let { "${school.name}\n$it" } ?: school.name
    }

    private fun School.getSchoolMajor(): String? {
        return major
    }

    private fun PersonalSectionLayout.text(content: String?) {
        // Hides the section for null or empty content. The !! is reached only after that check
        // passes.
        takeIfVisible { !content.isNullOrEmpty() }?.setContentText(content!!)
    }

    private fun showEmptyProfile(user: User) {
        // The view is built only on the first empty profile. A non-empty first user leaves
        // emptyView null until a later empty one.
        if (emptyView == null && user.isProfileEmpty()) {
            val view = EmptyStatusView(requireContext())
            view.setMessage("让更多志趣相投的人认识你", R.drawable.bg_circle_f5f6f7, dipToPx(view.context, 90))
            // Only the viewer's own profile gets the edit action. It records the click before
            // opening the editor.
            if (AccountHelper.instance.isMe(user)) {
                view.showAction("完善个人资料") {
                    TrackBuilder.createFromContext(requireContext())
                        .clickEvent("profile_edit_profile_button_click")
                        .contentInfo { title = "完善个人资料" }
                        .track()
                    JikeRouter.openEditPersonal(requireContext())
                }
            }
            emptyView = view
            binding.layout.addView(view)
        }
        emptyView?.visibleOrGone { user.isProfileEmpty() }
    }

    override fun getLayoutId() = R.layout.fragment_personal_page_profile

    override fun canDisplay() = false

    override fun shouldLoadFirst() = true

    override fun reloadRecycler(callback: ScaledSmoothScroller.ScrollCallback?) {
        if (isFragmentAdded && hasRecyclerView) {
            fragmentRecyclerView.smoothScrollAndNotify(callback)
        }
    }

    override fun onHandleIntent(intent: Intent) {
        arguments?.let { readUserIds(it) }
    }

    override fun onRefresh() {
        // Reusing the parent's user avoids a second profile request.
        this.user = (parentFragment as? PersonalPageFragment)?.user
        fun setDataBlock(user: User) {
            showEmptyProfile(user)
            showMedals(user)
            showBasicInfo(user)
        }
        // The elvis takes the network path only when no user is held; load errors are ignored by
        // the empty handler.
        this.user?.let { setDataBlock(it) } ?: AccountApi.getProfile(userIds.username)
            .map { it.user }
            .bindObservable(this@PersonalPageProfileFragment)
            .subscribe({
                user = it
                setDataBlock(it)
            }, {})
    }

    override fun defaultPageName() = PageName.PERSONAL_PAGE_PROFILE

    override fun getPageDetailInfo() = ContentInfo.create(userIds.username, ContentType.USER)

    override fun onViewReady(rootView: View) {
        val context = requireContext()
        ShapeBackgrounds.fillBuilderWithAttr(getColor(context, R.color.blur_color)
            .withAlphaFraction(0.2f))
            .withMaxShadowRadius()
            .applyTo(binding.layMedalsContent.tvMoreMedalsCount)
        // Styles the medal badge first, then loads data if the page is visible.
        refreshIfVisible()
    }

    companion object
}
