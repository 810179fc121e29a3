/*
 * Lets the user edit their school name, major, enrollment year and privacy type on a draft copy,
 * then save it to their profile. setupViews copies the current user's school into draftSchool and
 * fills the rows. Name and major come back from the picker through onActivityResult under request
 * codes 10 and 11, and the year comes from a list dialog. The toolbar action runs submit, which
 * needs a name and posts only when the draft differs from the stored school. Deleting posts
 * School.NONE, and after posting the activity returns that school under the "data" extra with
 * RESULT_OK.
 */
package com.weltatix.jike.business.personal.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.business.personal.widget.PersonalInfoLayout
import com.weltatix.jike.core.toast.showToast
import com.weltatix.jike.core.util.DateUtils2
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.School
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.RgUser
import com.weltatix.jike.ktx.common.colorOf
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.model.api.AccountApi
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.util.ActivityUtils
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.util.showConfirmDialog

/**
 * 学校选择器
 */
class SchoolChooserActivity : RgGenericActivity<TypeNeo>() {

    companion object

    @BindView
    lateinit var mTvToolbarAction: TextView
    @BindView
    lateinit var mLaySchool: PersonalInfoLayout
    @BindView
    lateinit var mLayMajor: PersonalInfoLayout
    @BindView
    lateinit var mLayYear: PersonalInfoLayout
    @BindView
    lateinit var mLayContainer: ViewGroup
    @BindView
    lateinit var mLayDeleteSchool: ViewGroup
    @BindView
    lateinit var mRbPublic: RadioButton
    @BindView
    lateinit var mRgPrivacyType: RadioGroup
    @BindView
    lateinit var mRbAlumniOnly: RadioButton

    /**
     * Holds currentYear() - 1960 + 1 entries, newest first. They are strings so the list dialog
     * can show them, and the dialog callback parses the chosen one back with toInt.
     */
    private val years: List<String> = (DateUtils2.currentYear() downTo 1960).map(Int::toString)

    override fun layoutResId(): Int = R.layout.activity_school_chooser

    /**
     * All edits land here; the user's stored school is only compared against it, in submit and
     * onBackPressed.
     */
    private var draftSchool = School()

    override fun setupViews(): Unit {
        super.setupViews()
        ViewUtils.adjustContainer(mLayContainer)

        // Copying field by field keeps draftSchool a separate object, so edits don't touch the
        // stored school and the later comparisons can still see a change. With no school set, the
        // draft stays empty and the rows keep their defaults.
        RgUser.instance().me().school?.let { school ->
            draftSchool.name = school.name
            draftSchool.major = school.major
            draftSchool.enrollmentYear = school.enrollmentYear
            draftSchool.privacyType = school.privacyType

            mLaySchool.setDescription(school.name)
            mLayMajor.setDescription(school.major)
            mLayYear.setDescription(school.enrollmentYear?.toString())
            // These buttons are set before the change listener below is attached, so privacyType
            // comes from the copy above and not from the listener.
            mRbPublic.isChecked = school.isNullOrPublic()
            mRbAlumniOnly.isChecked = !school.isNullOrPublic()
        }

        b_2.c(mLaySchool).e {
            // The request codes 10 (school, flag true) and 11 (major, flag false) must match the
            // branches in onActivityResult.
            Navigator.openSchoolInfoPicker(this, true, 10)
        }

        b_2.c(mLayMajor).e {
            Navigator.openSchoolInfoPicker(this, false, 11)
        }

        b_2.c(mLayYear).e {
            val listDialog = ActivityUtils.showListDialog(activity(), years, "选择入学年份") {
                val year = it as String
                // toInt cannot fail here because every item comes from the years list.
                draftSchool.enrollmentYear = year.toInt()
                mLayYear.setDescription(year)
            }
            resizeDialog(listDialog)
        }

        mRgPrivacyType.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // Any other checked id leaves privacyType unchanged.
                R.id.rb_public -> draftSchool.privacyType = "PUBLIC"
                R.id.rb_alumni_only -> draftSchool.privacyType = "ALUMNI_ONLY"
            }
        }

        // the delete entry is shown only while the user has a school set
        mLayDeleteSchool.visibleIf {
            val user = RgUser.instance().me()
            !user.isSchoolNullOrEmpty
        }
        b_2.c(mLayDeleteSchool).e {
            showConfirmDialog("学校相关信息删除后将无法恢复，你也可以选择「仅校友可见」",
                    "确认删除", "再想想", {
                // Deleting posts School.NONE directly, skipping the draft and the name check in
                // submit.
                postSchool(School.NONE)
            })
        }
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        mTvToolbarAction.text = getString(R.string.save)
        mTvToolbarAction.setTextColor(colorOf(R.color.jike_text_dark_gray))
        b_2.c(mTvToolbarAction).e { submit() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, or a null or missing "data" extra, leaves both the draft and the row
        // text unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10 -> {
                    data?.getStringExtra("data")?.apply {
                        draftSchool.name = this
                        mLaySchool.setDescription(this)
                    }
                }
                11 -> {
                    data?.getStringExtra("data")?.apply {
                        draftSchool.major = this
                        mLayMajor.setDescription(this)
                    }
                }
            }
        }
    }

    private fun submit() {
        // An empty name blocks saving even when other fields are filled.
        if (draftSchool.name.isNullOrEmpty()) {
            showToast("请先填写你的学校")
        } else if (draftSchool != RgUser.instance().me().school) {
            postSchool(draftSchool)
        } else {
            // An unchanged draft closes the screen without any request and without setting a
            // result.
            finish()
        }
    }

    private fun postSchool(school: School) {
        AccountApi.updateProfile("school", school).b {
            // The cast selects the Parcelable overload of putExtra, so the caller can read the
            // saved school under "data".
            setResult(Activity.RESULT_OK, Intent().putExtra("data", school as Parcelable))
            finish()
        }.m()
    }

    private fun resizeDialog(dialog: Dialog) {
        dialog.window?.let {
            val params = it.attributes
            // The list dialog is sized to 60% of the screen height and 90% of its width; for
            // example, a 2000 px tall screen gives it 1200 px. A dialog with no window is left as
            // is.
            params.height = (ScreenUtil.screenHeight() * 0.6f).toInt()
            params.width = (ScreenUtil.screenWidth() * 0.9f).toInt()
            it.attributes = params
        }
    }

    override fun onBackPressed() {
        // Compares like submit(), treating no school as an empty one, so any unsaved edit brings
        // up the discard dialog.
        if (draftSchool != (RgUser.instance().me().school ?: School())) {
            ActivityUtils.showDiscardChangesDialog(activity())
        } else {
            super.onBackPressed()
        }
    }
}
