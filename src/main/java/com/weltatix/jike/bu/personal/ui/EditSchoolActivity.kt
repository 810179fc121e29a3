/*
 * Edits the signed-in user's school entry (name, major, enrollment year, visibility) and saves it
 * as the profile's school field. initViews copies the account's current school into a local School
 * and fills the rows from it. The picker results, the year dialog and the radio group then change
 * only that local copy. The toolbar action and the back button compare the copy with the account's
 * school. That comparison decides whether to submit, finish directly or ask before leaving.
 */
package com.weltatix.jike.bu.personal.ui

import app.account2.AccountHelper
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.api.AccountApi
import app.common.BusManager
import com.jakewharton.rxbinding3.view.clicks
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.School
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.util.showConfirmDialog
import ui.binding.PersonalInfoBinding
import app.dialog.DialogUtil
import app.personal.BooleanOptions
import ui.gesture.LeaveConfirmDialog
import app.core.JikeRouter
import app.rxlifecycle.bindObservable
import app.rxlifecycle.bindCompletable
import app.theme.getColor
import app.toast.ToastAlert
import app.util.DateUtils2
import app.util.ScreenMetrics
import app.util.ViewBinder
import app.util.StatusBarUtils

class EditSchoolActivity : RgGenericActivity<TypeNeo>() {

    /**
     * Newest year first and 1960 last, so the list holds currentYear − 1959 entries and each entry
     * parses back with toInt().
     */
    private val yearOptions = (DateUtils2.getCurrentYear() downTo 1960).map { it.toString() }

    /**
     * Working copy that every edit writes to; it starts empty and is filled in initViews only when
     * the account already has a school.
     */
    private var school = School()

    /**
     * Binds to the first child of the content view, so it can only be read once the activity's
     * layout has been inflated.
     */
    private val binding by lazy {
        val content = findViewById<View>(android.R.id.content) as? ViewGroup
        ViewBinder.bind(PersonalInfoBinding::class.java, content?.getChildAt(0)!!)
    }

    override fun getPageName(): PageName = PageName.EDIT_SCHOOL

    override fun getLayoutResId(): Int = R.layout.context_school_empty


    override fun initViews() {
        super.initViews()
        StatusBarUtils.applyTopMargin(binding.linearLayout)
        // Fields are copied one by one rather than keeping the account's object, so edits here
        // leave the account's school untouched and the != checks below can see a change.
        AccountHelper.instance.me.school?.let {
            school.name = it.name
            school.major = it.major
            school.enrollmentYear = it.enrollmentYear
            school.privacyType = it.privacyType
            binding.infoTwo.description = it.name
            binding.infoOne.description = it.major
            binding.infoThree.description = it.enrollmentYear?.toString()
            // Public and missing privacy both select radioTwo; any other privacy value selects
            // radioOne.
            binding.radioTwo.isChecked = it.isNullOrPublic()
            binding.radioOne.isChecked = !it.isNullOrPublic()
        }
        binding.infoTwo.clicks().bindObservable(activity).subscribe {
            JikeRouter.openSchoolSelect(this, true, 10)
        }

        binding.infoOne.clicks().bindObservable(activity).subscribe {
            // A major can only be picked after a school name is set; otherwise a toast is shown
            // and no picker opens.
            if (school.name.isNullOrEmpty()) {
                ToastAlert.showStyled(this, "请先选择学校")
            } else {
                JikeRouter.openSchoolSelect(this, false, 11)
            }
        }

        binding.infoThree.clicks().bindObservable(activity).subscribe {
            DialogUtil.showListChoice(activity, yearOptions, "选择入学年份") {
                school.enrollmentYear = it.toInt()
                binding.infoThree.description = it
            }?.resizeDialog()
        }
        // Only these two ids change privacyType; any other id leaves the previous value in place.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbVisibleOnlyAlumni -> school.privacyType = "ALUMNI_ONLY"
                R.id.rbVisiblePublic -> school.privacyType = "PUBLIC"
                else -> {
                }
            }
        }
        // The delete row appears only when the account has a saved school, because there is
        // nothing to remove otherwise.
        binding.gradualLayout.visibility = if (AccountHelper.instance.me.school == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.gradualLayout.clicks().bindObservable(activity).subscribe {
            showConfirmDialog("学校相关信息删除后将无法恢复，你也可以选择「仅校友可见」", "确认删除", "再想想", {
                // Deletion bypasses validateAndSubmit and sends School.NONE, so the local edits
                // are not used.
                submitSchool(School.NONE)
            })
        }
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        // Navigation is routed through onBackPressed so the unsaved-change check also applies to
        // the toolbar arrow.
        toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.headerBinding.also { headerBinding ->
            headerBinding.tvToolbarAction.text = getString(R.string.string_done)
            headerBinding.tvToolbarAction.setTextColor(getColor(this, R.color.warn))
            headerBinding.tvToolbarAction.clicks().bindObservable(activity).subscribe {
                validateAndSubmit()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 10: school picker, 11: major picker
            when (requestCode) {
                10 -> {
                    data?.getStringExtra("data")?.let {
                        school.name = it
                        binding.infoTwo.description = it
                    }
                }
                11 -> {
                    data?.getStringExtra("data")?.let {
                        school.major = it
                        binding.infoOne.description = it
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // The leave dialog appears only when the copy differs from the account's school and also
        // passes isValid(); any other case leaves at once.
        if (school != AccountHelper.instance.me.school && school.isValid()) {
            LeaveConfirmDialog.show(activity)
        } else {
            super.onBackPressed()
        }
    }


    private fun validateAndSubmit() {
        // An empty name blocks saving with a toast; an unchanged copy just closes without a
        // network call.
        if (school.name.isNullOrEmpty()) {
            ToastAlert.showStyled(this, "请先填写你的学校")
        } else if (school != AccountHelper.instance.me.school) {
            submitSchool(school)
        } else {
            finish()
        }
    }

    /**
     * The parameter shadows the field, so the result extra carries exactly what was sent, which is
     * School.NONE for a deletion.
     */
    private fun submitSchool(school: School) {
        AccountApi.updateProfileField("school", school).doOnComplete {
            setResult(Activity.RESULT_OK, Intent().putExtra("data", school))
            BusManager.post(BooleanOptions())
            finish()
        }.bindCompletable(activity).subscribe()

    }

    private fun Dialog.resizeDialog() {
        window?.apply {
            val view = attributes
            // For example, a 2000 px tall, 1000 px wide screen gives a 1200 × 900 px dialog.
            view.height = (ScreenMetrics.realScreenHeight * 0.6f).toInt()
            view.width = (ScreenMetrics.screenWidth * 0.9f).toInt()
            attributes = view
        }

    }

    companion object
}
