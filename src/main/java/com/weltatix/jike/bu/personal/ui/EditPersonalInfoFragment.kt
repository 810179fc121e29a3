/*
 * Edits the signed-in user's profile: each row shows a field read from AccountHelper.instance.me,
 * and a tap either opens a dialog that calls AccountApi.updateProfileField directly or starts
 * another screen whose result returns through onActivityResult under request codes 11, 13, 14 or
 * 15. After a direct update succeeds, the code posts BooleanOptions on BusManager. onEvent
 * receives it and calls refreshIfVisible. onViewReady must style the views, then attach the
 * listeners, then run the auto-click. Streams are bound to this fragment through the bind*
 * helpers.
 */
package com.weltatix.jike.bu.personal.ui

import app.account2.AccountHelper
import android.app.Activity
import android.content.Intent
import android.view.View
import app.api.AccountApi
import app.api.LocationApi
import avatar.AvatarLoader
import app.common.BusManager
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.location.ui.LocationChooserActivity
import com.weltatix.jike.library.data.server.meta.user.School
import com.weltatix.jike.library.data.server.meta.user.SponsorIcon
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import databinding.FragmentEditPersonalInfoBinding
import app.dialog.DialogUtil
import app.personal.BooleanOptions
import gender.Gender
import app.image2.ImageLoader
import com.jakewharton.rxbinding3.view.clicks
import page.BasePage
import ui.dialog.ProfileDialogs
import app.share3.ShareOptionsProvider
import route.Navigator
import app.rxlifecycle.bindCompletable
import app.rxlifecycle.bindObservable
import app.rxlifecycle.bindMaybe
import app.rxlifecycle.themedPicUrl
import app.init.ServiceRegistry
import app.shape.ShapeBackgrounds
import app.theme.dipFloatToPx
import app.theme.getColor
import app.upload.UploadService
import app.util.DateUtils2
import app.util.StatusBarUtils
import app.util.StringResUtils
import view.setDrawableLeft
import view.takeIfVisible
import org.greenrobot.eventbus.Subscribe
import java.util.Calendar

// 编辑个人资料页面
class EditPersonalInfoFragment : BasePage() {

    companion object

    private val binding: FragmentEditPersonalInfoBinding by FragmentViewBindingDelegate(
        FragmentEditPersonalInfoBinding::class.java
    )

    /**
     * If both values exist they are joined by one space, so birthday B and zodiac Z give "B Z". If
     * only one exists, that one is returned alone. If neither exists, the result is an empty
     * string.
     */
    private val birthdayZodiacText: String
        get() {
            val user = AccountHelper.instance.me
            return when {
                user.birthday != null && user.zodiac != null -> "${user.birthday} ${user.zodiac}"
                user.birthday != null -> user.birthday!!
                user.zodiac != null -> user.zodiac!!
                else -> ""
            }
        }

    // 根据参数自动点击要编辑的项
    private fun handleEditIntent(binding: FragmentEditPersonalInfoBinding) {
        // Posting waits until the listeners from setListeners are attached, so performClick has
        // something to trigger. The isDetached check stops clicks on a detached fragment. An
        // unknown or missing key clicks nothing, but the arguments are still cleared.
        post {
            if (!isDetached) {
                when (arguments?.getString("edit_personal_item")) {
                    "avatar" -> binding.ivAvatar.performClick()
                    "screenName" -> binding.layScreenName.performClick()
                    "birthday" -> binding.layBirthdayZodiac.performClick()
                    "sponsor" -> binding.laySponsor.performClick()
                }
                // 处理完后清理参数
                arguments = null
            }
        }
    }

    private fun setupViews(binding: FragmentEditPersonalInfoBinding) {
        StatusBarUtils.applyTopMargin(binding.scrollView)
        ShapeBackgrounds.fillBuilderWithColor(R.color.BLT254)
            .withShadowRadius(5f)
            .applyTo(binding.tvChangeBackground)
        binding.tvChangeBackground.setDrawableLeft(
            R.drawable.ic_navbar_personal,
            requireActivity().dipFloatToPx(20f).toInt()
        )
        binding.layScreenName.setDescriptionTextColor(getColor(coreActivity, R.color.BLT115))
        // The base page is asked to refresh only after the views are styled. onEvent makes the
        // same call when a profile update is broadcast.
        refreshIfVisible()
    }

    // 显示顶部用户背景
    private fun loadBackgroundImage() {
        // When the user has no background image, nothing is loaded and ivBackground keeps whatever
        // it showed before.
        AccountHelper.instance.me.backgroundImage?.also {
            ImageLoader.factory
                .forFragment(this)
                .load(it.picUrl)
                .into(binding.ivBackground)
        }
    }

    // 进入上传自定义背景的流程
    private fun uploadBackgroundImage() {
        // The steps run in order. A file is picked, then uploaded under the key
        // "profile-background", then the returned key is saved as backgroundImageKey. The empty
        // error handler swallows a failure at any step, so the user sees no message.
        ServiceRegistry.requireService(ShareOptionsProvider::class)
            .selectFile(coreActivity)
            .flatMap { image ->
                UploadService.instance.rxUploadImageForKey(image, "profile-background")
            }
            .flatMapCompletable { key ->
                AccountApi.updateProfileField("backgroundImageKey", key)
            }
            .doOnComplete {
                // The broadcast makes other listeners, including this page's onEvent, refresh. The
                // background is then reloaded from the cached user.
                BusManager.post(BooleanOptions())
                loadBackgroundImage()
            }
            .bindCompletable(this@EditPersonalInfoFragment)
            .subscribe({}, {})
    }

    private fun setListeners(binding: FragmentEditPersonalInfoBinding) {
        // avatarImage is force-unwrapped, so a tap throws if the current user has no avatar image.
        binding.ivAvatar.clicks().bindObservable(this@EditPersonalInfoFragment).subscribe {
            ServiceRegistry.requireService(ShareOptionsProvider::class)
                .shareLauncher.startUserAvatar(
                    requireContext(),
                    AccountHelper.instance.me.avatarImage!!,
                    binding.ivAvatar,
                    AccountHelper.instance.me,
                )
        }

        binding.ivBackground.clicks().bindObservable(this@EditPersonalInfoFragment).subscribe {
            uploadBackgroundImage()
        }

        binding.layScreenName.clicks().bindObservable(this@EditPersonalInfoFragment).subscribe {
            // On a successful rename the editor's update action posts BooleanOptions(true), which
            // this page's onEvent also receives.
            ScreenNameEditor(binding.layScreenName.context)
                .setTitle(getString(R.string.dialog_title_screen_name))
                .setTrackType("custom")
                .setUpdateAction { BusManager.post(BooleanOptions(true)) }
                .show()
        }

        binding.layGender.clicks().bindObservable(this@EditPersonalInfoFragment).subscribe {
            showGenderDialog()
        }

        binding.layRelationship.clicks().bindObservable(this@EditPersonalInfoFragment).subscribe {
            // Request code 15 is matched in onActivityResult, where the returned "data" string
            // becomes the relationship row text.
            startActivityForResult(
                Navigator.createFragmentIntent(
                    coreActivity,
                    EditRelationshipStatusFragment::class.java
                ), 15
            )
        }

        binding.layBirthdayZodiac.clicks().bindObservable(this@EditPersonalInfoFragment).subscribe {
            val birthday = AccountHelper.instance.me.birthday
            // With no saved birthday, the picker starts at today's date moved back 23 years, so in
            // year N it opens at year N-23. Otherwise the saved value is parsed as yyyy-MM-dd.
            val calendar = if (birthday.isNullOrEmpty()) {
                DateUtils2
                    .newCalendar()
                    .apply { set(Calendar.YEAR, this[Calendar.YEAR] - 23) }
            } else {
                DateUtils2.parseCalendar(birthday, "yyyy-MM-dd")
            }
            // When parsing returns null, no picker is shown.
            calendar?.also {
                ProfileDialogs.showDatePicker(coreActivity, it, { date ->
                    if (date != binding.layBirthdayZodiac.description) {
                        AccountApi.updateProfileField("birthday", date)
                            .bindCompletable(this@EditPersonalInfoFragment)
                            .subscribe {
                                binding.layBirthdayZodiac.description = birthdayZodiacText
                                BusManager.post(BooleanOptions())
                            }
                    }
                })
            }
        }

        binding.layLocation.clicks().bindObservable(this@EditPersonalInfoFragment).subscribe {
            // Request code 11 is matched in onActivityResult, where the returned "data" string
            // becomes the location row text.
            startActivityForResult(
                Intent(coreActivity, LocationChooserActivity::class.java),
                11
            )
        }

        binding.layBio.clicks().bindObservable(this@EditPersonalInfoFragment).subscribe {
            Intent(coreActivity, EditBioActivity::class.java).apply {
                putExtra("title", StringResUtils.getStringById(R.string.edit_bio_title))
                putExtra(
                    "inputHint",
                    StringResUtils.getStringById(R.string.edit_bio_hint)
                )
                // The current bio is passed as the starting text, or an empty string when the bio
                // is null.
                putExtra("content", AccountHelper.instance.me.bio ?: "")
                startActivityForResult(this, 12)
            }
        }

        binding.layIndustry.clicks().bindObservable(this@EditPersonalInfoFragment).subscribe {
            // Request code 13 is matched in onActivityResult, where the returned "data" string
            // becomes the industry row text.
            startActivityForResult(
                Intent(coreActivity, EditIndustryActivity::class.java),
                13
            )
        }

        binding.laySchool.clicks().bindObservable(this@EditPersonalInfoFragment).subscribe {
            // Request code 14 returns a School parcelable, which fills both the description and
            // the hint of the school row.
            startActivityForResult(
                Intent(coreActivity, EditSchoolActivity::class.java),
                14
            )
        }

        // This row uses a plain click listener and awaits the result as a Maybe instead of using a
        // request code. The icon is updated only when the returned bundle holds a "data"
        // SponsorIcon.
        binding.laySponsor.setOnClickListener {
            Navigator.startActivityAwait(
                requireContext(),
                Intent(
                    Navigator.createFragmentIntent(
                        requireContext(),
                        EditSponsorIconFragment::class.java
                    )
                )
            ).bindMaybe(this@EditPersonalInfoFragment)
                .subscribe { bundle ->
                    bundle.getParcelable<SponsorIcon>("data")?.also {
                        updateSponsorIcon(it)
                    }
                }
        }
    }

    private fun showGenderDialog() {
        // Only the position picked from the resource array is used: position 0 is stored as MALE
        // and any other position as FEMALE.
        DialogUtil.showResourceItems(
            coreActivity,
            R.array.edit_gender_arr_en,
            ""
        ) { _, pos ->
            val key = if (pos == 0) "MALE" else "FEMALE"
            AccountApi.updateProfileField("gender", key)
                .bindCompletable(this@EditPersonalInfoFragment)
                .subscribe {
                    // The row text comes from Gender.genderLabel for the same position, so it is
                    // set only after the server call completes.
                    binding.layGender.description = Gender.genderLabel(pos)
                    BusManager.post(BooleanOptions())
                }
        }
    }

    private fun updateSponsorIcon(sponsorIcon: SponsorIcon) {
        val row = binding.laySponsor
        // A "none" icon shows its title as the row text. Any other icon sets the row picture to
        // its themed URL, or to null when the icon has no picture.
        if (sponsorIcon.isNone) {
            row.description = sponsorIcon.title
        } else {
            row.pic = sponsorIcon.picture?.run {
                themedPicUrl(
                    requireContext()
                )
            }
        }
    }

    /**
     * Every row is filled from the locally cached account.
     */
    override fun onRefresh() {
        // 背景图片
        loadBackgroundImage()

        binding.run {
            val me = AccountHelper.instance.me
            AvatarLoader.load(me, ivAvatar)
            layScreenName.description = AccountHelper.instance.screenName
            // 性别
            layGender.description = AccountHelper.instance.me.genderDescription()
            // 生日
            layBirthdayZodiac.description = birthdayZodiacText
            layBio.description = AccountHelper.instance.me.bio
            layIndustry.description = AccountHelper.instance.me.industry
            layRelationship.description = AccountHelper.instance.relationshipState?.text
            // The location is the only value fetched asynchronously. Empty names are filtered out,
            // so the row keeps its previous text instead of going blank.
            val user = AccountHelper.instance.me
            // 获取最新地点
            LocationApi.getUserLocationName(user)
                .filter { it.isNotEmpty() }
                .doOnNext { layLocation.description = it }
                .bindObservable(this@EditPersonalInfoFragment)
                .subscribe()
            // With no school, neither the description nor the hint of the school row is touched.
            user.school?.let {
                laySchool.description = it.schoolInfo(true)
                laySchool.hint = it.typeStr()
            }

            // The sponsor icon is refreshed only when takeIfVisible, given the isSponsor check,
            // returns the row.
            laySponsor.takeIfVisible { AccountHelper.instance.isSponsor() }?.also {
                updateSponsorIcon(AccountHelper.instance.me.sponsorIcon)
            }
        }
    }

    override fun defaultPageName(): PageName = PageName.EDIT_PERSONAL_INFO

    /**
     * The order matters: the auto-click from handleEditIntent needs the listeners that
     * setListeners attaches.
     */
    override fun onViewReady(rootView: View) {
        binding.also {
            setupViews(it)
            setListeners(it)
            handleEditIntent(it)
        }
    }

    override fun getLayoutId() = R.layout.fragment_edit_personal_info

    override val isEventEnabled get() = true

    override fun getPageTitle(): String = getString(R.string.activity_title_edit_personal_info)

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Cancelled or failed results are ignored, and so are request codes with no branch here.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // 所在城市
            11 -> {
                binding.layLocation.description = intent?.getStringExtra("data")
            }

            // 行业
            13 -> {
                binding.layIndustry.description = intent?.getStringExtra("data")
            }

            // 学校
            14 -> {
                val edit = intent?.getParcelableExtra<School>("data")
                binding.laySchool.description = edit?.schoolInfo(true)
                binding.laySchool.also {
                    // When no School comes back, the hint falls back to the row's default hint.
                    it.hint = edit?.typeStr() ?: binding.laySchool.defaultHint
                }
            }

            // 编辑情感状态
            15 -> {
                binding.layRelationship.description = intent?.getStringExtra("data")
            }
        }
    }

    /**
     * This receives the BooleanOptions posted after profile updates. Reception relies on
     * isEventEnabled returning true.
     */
    @Subscribe
    fun onEvent(event: BooleanOptions) {
        refreshIfVisible()
    }

}
