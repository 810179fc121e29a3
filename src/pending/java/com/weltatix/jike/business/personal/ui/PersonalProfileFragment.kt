/*
 * Shows a user's profile tab: a placeholder prompt for an empty profile, up to four medals, and
 * rows for school, industry, bio, gender, zodiac and location. The username comes from the
 * fragment arguments and the User from the hosting PersonalActivity. loadData renders that cached
 * user, or fetches one through AccountApi and stores it when it is null. Each render passes the
 * same User through renderProfileHint, renderMedals and bindSchoolIndustryBio, and
 * bindSchoolIndustryBio also requests a location string before filling the basic-info rows. A
 * ProfileChangedEvent from EventBus clears the cached user and reloads.
 */
package com.weltatix.jike.business.personal.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.event.user.ProfileChangedEvent
import com.weltatix.jike.business.personal.widget.MedalView
import com.weltatix.jike.business.personal.widget.PersonalInfoLayout
import com.weltatix.jike.business.personal.widget.PersonalSectionLayout
import com.weltatix.jike.util.PlaceholderViews
import com.weltatix.jike.core.scaffold.recyclerview.listener.ItemClickListener
import com.weltatix.jike.library.data.server.meta.user.Medal
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.bus.EventBus
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.model.api.AccountApi
import com.weltatix.jike.model.api.IndustryRequest
import com.weltatix.jike.ui.fragment.BaseFragment
import com.weltatix.jike.widget.view.ViewStyler
import kotlin.d.b.h
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.dip
import org.jetbrains.anko.support.v4.withArguments

class PersonalProfileFragment : BaseFragment() {

    @BindView
    lateinit var mLaySchool: PersonalSectionLayout
    @BindView
    lateinit var mLayBio: PersonalSectionLayout
    @BindView
    lateinit var mLayIndustry: PersonalSectionLayout
    @BindView
    lateinit var mLayZodiac: PersonalInfoLayout
    @BindView
    lateinit var mLayGradual: PersonalInfoLayout
    @BindView
    lateinit var mLayLocation: PersonalInfoLayout
    @BindView
    lateinit var mLayContainer: ViewGroup
    @BindView
    lateinit var mLayBasicInfo: PersonalSectionLayout
    @BindView
    lateinit var mLayMedal: PersonalSectionLayout
    @BindView
    lateinit var mLayMedalContainer: LinearLayout
    @BindView
    lateinit var mTvMoreMedalsCount: TextView
    @BindView
    lateinit var mLayMedalContent: ViewGroup
    /**
     * Set by parseArguments and read by trackProperties and the AccountApi fetch, so
     * parseArguments must run before either of them.
     */
    private lateinit var mUsername: String
    /**
     * Cached profile; null means the next loadData fetches it from AccountApi instead of reusing
     * it.
     */
    private var user: User? = null
    /**
     * Created the first time an empty profile is rendered, then kept and only shown or hidden.
     */
    private var emptyProfileView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so profile-change events reach the fragment for
        // its whole lifetime, not just while its view exists.
        EventBus.register(this)
    }

    override fun parseArguments(intent: Intent) {
        withBundle<Bundle> { bundle ->
            mUsername = bundle.getString("username") ?: ""
            // The host must be a PersonalActivity; any other host makes this cast throw.
            user = (activity as PersonalActivity).user
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.framgment_personal_profile
    }

    override fun isPageTrackEnabled(): Boolean {
        return true
    }

    override fun getPageName(): String {
        return "PERSONAL_PAGE_PROFILE"
    }

    override fun trackProperties(): Map<String, Any> {
        return mapOf(
                "is_owner" to AccountManager.instance().isOwner(mUsername),
                "extra_id" to mUsername
        )
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        ViewStyler.of(R.color.text_light_gray_ar20)
                .withNightMode(h.a.a())
                .attachTo(mTvMoreMedalsCount)

        reloadProfile()
    }

    override fun loadData() {
        // Reusing the cached user skips the network call; both paths run the same three render
        // steps in the same order.
        if (user != null) {
            renderProfileHint(user!!)
            renderMedals(user!!)
            bindSchoolIndustryBio(user!!)
            return
        }
        AccountApi.getUserProfile(mUsername)
                .map { user -> user.user }
                .subscribe { user ->
                    this@PersonalProfileFragment.user = user
                    renderProfileHint(user)
                    renderMedals(user)

                    bindSchoolIndustryBio(user)
                }
    }

    override fun isLazyLoadEnabled(): Boolean {
        return false
    }

    private fun bindSchoolIndustryBio(user: User) {
        IndustryRequest.fetchIndustry(user)
                .doOnSubscribe { mLayBasicInfo.visibility = View.GONE }
                .doOnNext { location -> bindBasicInfoFields(user, location) }
                .subscribe()

        // A null school makes the argument null, which hides the school section just like empty
        // text.
        setSectionText(mLaySchool, user.school?.schoolInfo(false))
        setSectionText(mLayIndustry, user.industry)
        setSectionText(mLayBio, user.bio)
    }

    @SuppressLint("SetTextI18n")
    private fun renderMedals(user: User) {
        val medalList = user.medals
        // The section is hidden for an empty list, and the container is cleared first so
        // re-rendering does not duplicate medal views.
        mLayMedal.visibleIf { medalList.isNotEmpty() }
        mLayMedalContainer.removeAllViews()
        // At most four medals are drawn; for example, six medals give four views here and the text
        // "2+" in the counter below.
        medalList.subList(0, Math.min(medalList.size, 4)).forEach {
            val medalView = MedalView(activity())
            medalView.medalSize = requireActivity().dip(46f)
            medalView.setData(it)
            mLayMedalContainer.addView(medalView)

            val layoutParams = medalView.layoutParams as LinearLayout.LayoutParams
            // This check runs after addView, so only the first child gets no left margin; the
            // other medals are 16dp apart, 8dp right margin plus 8dp left margin.
            layoutParams.leftMargin = if (mLayMedalContainer[0] == medalView) 0 else requireActivity().dip(8f)
            layoutParams.rightMargin = requireActivity().dip(8f)
            medalView.layoutParams = layoutParams
        }
        // The counter is visible only when there are more than four medals.
        mTvMoreMedalsCount.visibleIf { medalList.size > 4 }
        mTvMoreMedalsCount.text = "${medalList.size - 4}+"

        // A tap opens the full medal list, not only the four shown.
        RxView.clicks(mLayMedalContent).subscribe {
            Navigator.showMedals(activity(), medalList as ArrayList<Medal>)
        }
    }

    private fun bindBasicInfoFields(user: User, location: String?) {
        val padding8 = requireActivity().dip(8f)
        mLayZodiac.setContainerPaddingTop(padding8)
        mLayLocation.setContainerPaddingTop(padding8)

        // set data
        val gender = user.genderDescription()
        val zodiac = user.zodiac
        // The section is hidden only when gender, location and zodiac are all null or empty;
        // otherwise setInfoText shows or hides each row on its own.
        if (gender.isNullOrEmpty() && location.isNullOrEmpty() && zodiac.isNullOrEmpty()) {
            mLayBasicInfo.visibility = View.GONE
        } else {
            mLayBasicInfo.visibility = View.VISIBLE
            setInfoText(mLayGradual, gender)
            setInfoText(mLayZodiac, zodiac)
            setInfoText(mLayLocation, location)
        }
    }

    private fun renderProfileHint(user: User) {
        // isProfileEmpty controls both creation and visibility, so a profile filled in later hides
        // the kept placeholder instead of removing it.
        if (emptyProfileView == null && user.isProfileEmpty()) {
            emptyProfileView = PlaceholderViews.create(
                    mLayContainer,
                    R.drawable.illustration_personal_tab_detail_profile,
                    "让更多志趣相投的人认识你",
                    "完善个人资料",
                    R.drawable.ic_personal_tab_edit,
                    {
                        // The placeholder's action button opens EditPersonalInfoActivity.
                        Navigator.open(activity(), EditPersonalInfoActivity::class.java)
                    })
            mLayContainer.addView(emptyProfileView)
        }
        emptyProfileView?.visibleIf { user.isProfileEmpty() }
    }

    private fun setSectionText(layout: PersonalSectionLayout, text: String?) {
        if (text.isNullOrEmpty()) {
            layout.visibility = View.GONE
        } else {
            layout.visibility = View.VISIBLE
            // text is non-null here because isNullOrEmpty returned false.
            layout.setContentText(text!!)
        }
    }

    private fun setInfoText(layout: PersonalInfoLayout, text: String?) {
        if (text.isNullOrEmpty()) {
            layout.visibility = View.GONE
        } else {
            layout.visibility = View.VISIBLE
            layout.setDescription(text)
        }
    }

    override fun setItemClickListener(listener: ItemClickListener<Any>) {
        // A listener passed before the view exists is dropped, and recyclerView may still be null
        // afterwards.
        if (isViewCreated) {
            recyclerView?.setItemClickListener(listener)
        }
    }

    @Subscribe
    fun onEvent(event: ProfileChangedEvent) {
        // Clearing the cache makes the next loadData fetch fresh data instead of re-rendering the
        // old User.
        user = null
        reloadProfile()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    companion object Factory {

        /**
         * Stores the username under the "username" key that parseArguments reads.
         */
        fun createFragment(username: String): PersonalProfileFragment {
            return PersonalProfileFragment().withArguments("username" to username)
        }
    }
}
