/*
 * Screen that shows the signed-in account's profile from AccountManager and lets the user change
 * each field. initPage first fills the rows, then wires the tap handlers, then creates the image
 * presenter. A tap either opens a dialog or picker in place, or starts a chooser activity whose
 * answer returns through onActivityResult under its request code. Each change path ends by posting
 * ProfileChangedEvent. Image changes share pendingImageType: a tap sets it before picking, and the
 * presenter reads it once the upload finishes to decide which profile key to edit.
 */
package com.weltatix.jike.business.personal.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.event.account.ProfileChangedEvent
import com.weltatix.jike.business.location.ui.LocationChooserActivity
import com.weltatix.jike.business.personal.widget.PersonalInfoLayout
import com.weltatix.jike.helper.ActivityUtils
import com.weltatix.jike.helper.ViewUtils
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.core.util.DateUtils2
import com.weltatix.jike.core.util.GenderUtils
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.library.data.server.meta.user.School
import com.weltatix.jike.global.bus.EventBus
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.ktx.common.getColorCompat
import com.weltatix.jike.ktx.common.setDrawableStart
import com.weltatix.jike.model.api.RxAccount
import com.weltatix.jike.model.api.IndustryRequest
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.ui.image.AvatarLoader
import com.weltatix.jike.ui.presenter.ImagePresenter
import com.weltatix.jike.widget.view.ViewStyler

import io.reactivex.v

import java.util.Calendar

class EditPersonalInfoActivity : RgActivity() {

    @BindView(R.id.iv_avatar)
    lateinit var mIvAvatar: ImageView
    @BindView(R.id.iv_background)
    lateinit var mIvBackground: ImageView
    @BindView(R.id.lay_screen_name)
    lateinit var mLayScreenName: PersonalInfoLayout
    @BindView(R.id.lay_gender)
    lateinit var mLayGender: PersonalInfoLayout
    @BindView(R.id.lay_birthday_zodiac)
    lateinit var mLayBirthdayZodiac: PersonalInfoLayout
    @BindView(R.id.lay_location)
    lateinit var mLayLocation: PersonalInfoLayout
    @BindView(R.id.lay_bio)
    lateinit var mLayBio: PersonalInfoLayout
    @BindView(R.id.lay_industry)
    lateinit var mLayIndustry: PersonalInfoLayout
    @BindView(R.id.tv_change_background)
    lateinit var mTvChangeBackground: TextView
    @BindView(R.id.scrollView)
    lateinit var mScrollView: androidx.core.widget.NestedScrollView
    @BindView(R.id.lay_school)
    lateinit var mLaySchool: PersonalInfoLayout

    /**
     * Assigned only in initPage, and onActivityResult forwards to it, so a result delivered before
     * initPage has run would hit an uninitialized lateinit.
     */
    private lateinit var mRequestImgPresenter: ImagePresenter
    // Which image the picked picture replaces: TYPE_AVATAR or TYPE_BACKGROUND
    private var pendingImageType = 0

    override val layoutResId: Int
        get() = R.layout.activity_edit_personal_info

    override fun getPageName(): String {
        return "EDIT_PERSONAL_INFO"
    }

    override fun initPage() {
        bindProfile()
        bindClicks()

        mRequestImgPresenter = object : ImagePresenter(this) {
            // The uploaded key is saved under avatarImageKey or backgroundImageKey depending on
            // pendingImageType; if neither was set (still 0), the superclass result is returned
            // instead. The avatar branch posts ProfileChangedEvent(true), while the background
            // branch posts the no-argument form.
            override fun onUploadSuccess(key: String): v<Any> {
                if (pendingImageType == TYPE_AVATAR) {
                    return RxAccount.editProfile("avatarImageKey", key)
                        .b {
                            ToastUtil.toastShort("修改头像成功")
                            EventBus.post(ProfileChangedEvent(true))
                            AvatarLoader.load(AccountManager.get().user, mIvAvatar)
                        }.a(AvatarUploadErrorConsumer)
                } else if (pendingImageType == TYPE_BACKGROUND) {
                    return RxAccount.editProfile("backgroundImageKey", key)
                        .b {
                            ToastUtil.toastShort("修改背景图成功")
                            EventBus.post(ProfileChangedEvent())
                            loadBackground()
                        }.a(BackgroundUploadErrorConsumer)
                }
                return super.onUploadSuccess(key)
            }

            override fun onUploadError(e: Throwable?) {
                // Toasts only when an image type is pending. The text is the fixed failure line, a
                // newline, then the localized message, or nothing after the newline when e or its
                // message is null; for example, TYPE_BACKGROUND with message "timeout" gives the
                // background failure text followed by a newline and "timeout".
                val desc: String? = when (pendingImageType) {
                    TYPE_AVATAR -> "修改头像失败"
                    TYPE_BACKGROUND -> "修改背景图失败"
                    else -> null
                }
                if (desc != null) ToastUtil.toastShort(desc + '\n' + (e?.localizedMessage ?: ""))
            }
        }
    }

    private fun bindProfile() {
        ViewUtils.setupScrollView(mScrollView)
        // Every row is filled from AccountManager's current values; only the location row goes
        // through a separate request.
        loadBackground()
        val user = AccountManager.get().user
        AvatarLoader.load(user, mIvAvatar)

        ViewStyler.background(R.color.text_dark_gray_ar60).cornerRadius(5f)
            .apply(mTvChangeBackground)
        mTvChangeBackground.setDrawableStart(R.drawable.ic_personaltab_activity_take_photo,
            org.jetbrains.anko.b_2.a(this, 20f))

        mLayScreenName.setDescription(AccountManager.get().screenName)
        mLayScreenName.setDescriptionTextColor(getColorCompat(R.color.jike_text_dark_gray))

        mLayGender.setDescription(AccountManager.get().gender)

        mLayBirthdayZodiac.setDescription(formatBirthdayZodiac())

        mLayBio.setDescription(AccountManager.get().bio)

        mLayIndustry.setDescription(AccountManager.get().user.industry)

        // NonEmptyLocationPredicate is applied before the description lambda and returns false for
        // null or empty strings, so an empty location leaves the row as the layout set it.
        IndustryRequest.getLocation(AccountManager.get().user)
            .a(NonEmptyLocationPredicate)
            .b { mLayLocation.setDescription(it as String) }
            .m()

        val supportedUser = AccountManager.get().user
        // The description is always set, but the hint changes to the school's type string only
        // when the user has a school.
        mLaySchool.setDescription(supportedUser.school.schoolInfo(true))
        if (supportedUser.isSchoolNullOrEmpty.not()) {
            mLaySchool.setHint(supportedUser.school.typeStr())
        }
    }

    private fun bindClicks() {
        // Setting pendingImageType before opening the picker is what lets onUploadSuccess and
        // onUploadError pick the right key and message later.
        b_2.c(mIvAvatar).e {
            pendingImageType = TYPE_AVATAR
            Navigator.pickPicture(this)
        }
        b_2.c(mIvBackground).e {
            pendingImageType = TYPE_BACKGROUND
            Navigator.pickPicture(this)
        }
        b_2.c(mLayScreenName).e {
            // No editProfile call happens here; the update action only rewrites the row with the
            // returned name and posts the event.
            ScreenNameEditDialog(mLayScreenName.context)
                .setTitle("好的昵称，可以让你获得更多的关注")
                .setTrackType("custom")
                .setUpdateAction { name ->
                    mLayScreenName.setDescription(name)
                    EventBus.post(ProfileChangedEvent(true))
                }
                .show()
        }

        b_2.c(mLayGender).e { showGenderPicker() }

        b_2.c(mLayBirthdayZodiac).e {
            val birthday = AccountManager.get().birthday
            val date: Calendar?
            if (birthday.isNullOrEmpty()) {
                // No birthday set yet: open the picker 23 years back
                date = DateUtils2.currentCalendar()
                date.set(Calendar.YEAR, date.get(Calendar.YEAR) - 23)
            } else {
                // A stored birthday must parse as yyyy-MM-dd; if parsing yields null, the next
                // line drops the tap without opening a picker.
                date = DateUtils2.parse(birthday, "yyyy-MM-dd")
            }
            if (date == null) return@e
            ActivityUtils.showDatePicker(activity(), date, setBirthday@{ birthday ->
                if (birthday == mLayBirthdayZodiac.getDescription()) return@setBirthday

                // After the edit, the row text is rebuilt by formatBirthdayZodiac from
                // AccountManager rather than from the picked string.
                RxAccount.editProfile("birthday", birthday)
                    .e {
                        mLayBirthdayZodiac.setDescription(formatBirthdayZodiac())
                        EventBus.post(ProfileChangedEvent())
                    }
            })
        }

        b_2.c(mLayLocation).e {
            startActivityForResult(Intent(this, LocationChooserActivity::class.java), REQUEST_CODE_LOCATION)
        }

        b_2.c(mLayBio).e {
            // The bio editor is prefilled only when the account has a bio, and then with the row's
            // current text rather than the AccountManager value.
            val intent = Intent(activity(), EditBioActivity::class.java).apply {
                putExtra("title", ResourceUtils.getString(R.string.bio))
                putExtra("inputHint", ResourceUtils.getString(R.string.bio_input_hint))
                if (AccountManager.get().bio != null) {
                    putExtra("content", mLayBio.getDescription())
                }
            }
            startActivityForResult(intent, REQUEST_CODE_BIO)
        }

        b_2.c(mLayIndustry).e {
            startActivityForResult(Intent(activity(), IndustryChooserActivity::class.java), REQUEST_CODE_INDUSTRY)
        }

        b_2.c(mLaySchool).e {
            startActivityForResult(Intent(activity(), SchoolChooserActivity::class.java), REQUEST_CODE_SCHOOL)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The presenter sees every result that carries data, whatever its request or result code;
        // the checks below apply only to this activity's own request codes.
        if (data != null) mRequestImgPresenter.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_CODE_LOCATION -> {
                data?.getStringExtra("data")?.also {
                    mLayLocation.setDescription(it)
                    EventBus.post(ProfileChangedEvent())
                }
            }
            REQUEST_CODE_BIO -> {
                data?.getStringExtra("data")?.also {
                    mLayBio.setDescription(it)
                    EventBus.post(ProfileChangedEvent())
                }
            }

            // On RESULT_OK the row is overwritten even when the extra is missing, which leaves a
            // null description, and the event is still posted.
            REQUEST_CODE_INDUSTRY -> {
                mLayIndustry.setDescription(data?.getStringExtra("data"))
                EventBus.post(ProfileChangedEvent())
            }

            REQUEST_CODE_SCHOOL -> {
                data?.getParcelableExtra<School>("data")?.apply {
                    mLaySchool.setDescription(this.schoolInfo(true))
                    // When the chosen school has no type string, the layout's default hint is
                    // restored so that an earlier type hint does not stay.
                    val default = typeStr() ?: mLaySchool.getDefaultHint()
                    mLaySchool.setHint(default)
                    EventBus.post(ProfileChangedEvent())
                }
            }
        }
    }

    private fun showGenderPicker() {
        // Index 0 is sent as MALE and any other index as FEMALE, while the row label comes from
        // GenderUtils using the same index.
        ActivityUtils.showSingleChoiceDialog(this, R.array.gender, "",
            DialogInterface.OnClickListener { _, which ->
                RxAccount.editProfile("gender", if (which == 0) "MALE" else "FEMALE")
                    .b {
                        mLayGender.setDescription(GenderUtils.getGenderDesc(which))
                        EventBus.post(ProfileChangedEvent())
                    }.m()
            })
    }

    private fun formatBirthdayZodiac(): String? {
        // Returns null when no birthday is set; otherwise it returns the yyyy-MM-dd birthday, a
        // space, then the user's zodiac.
        return AccountManager.get().birthday?.let { "$it ${AccountManager.get().user.zodiac}" }
    }

    private fun loadBackground() {
        // With no background set, the image view is left as it is.
        AccountManager.get().background?.apply {
            GlideRequests.with(this@EditPersonalInfoActivity)
                .load(this.picUrl)
                .into(mIvBackground)
        }
    }


    /**
     * Request codes 11 to 14 route chooser results in onActivityResult. TYPE values start at 1, so
     * the initial pendingImageType of 0 means no image change is pending.
     */
    companion object {
        private const val REQUEST_CODE_LOCATION = 11
        private const val REQUEST_CODE_BIO = 12
        private const val REQUEST_CODE_INDUSTRY = 13
        private const val REQUEST_CODE_SCHOOL = 14

        private const val TYPE_AVATAR = 1
        private const val TYPE_BACKGROUND = 2
    }
}
