/*
 * Lets the user edit a custom topic's name or introduction and hand the text back to the caller as
 * an activity result. isValidIntent copies the extras into fields before initViews and
 * setupToolbar run, and both read isNameInput to choose hints, tutorial text, toolbar title and
 * the single- or multi-line layout. Clicks become RxView streams bound to the activity lifecycle
 * with `with(this)`. Saving returns RESULT_OK with the text under EXTRA_CONTENT; for a name this
 * happens only after RxCustomTopic.checkTitle emits.
 */
package com.weltatix.jike.business.customtopic.ui

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.model.api.RxCustomTopic
import com.weltatix.jike.util.ViewUtils
import io.belvinor.android.sdk.ktx.view.setVisibleIf
import app.rxlifecycle.bindObservable as with
import com.weltatix.jike.widget.input.showRemainsCountAndLimit
import com.weltatix.jike.widget.view.ViewStyler
import org.jetbrains.anko.dip

class CustomTopicInputActivity : AbsCustomTopicActivity() {

    @BindView
    lateinit var layInput: RelativeLayout
    @BindView
    lateinit var etInput: EditText
    @BindView
    lateinit var tvToolbarAction: TextView
    @BindView
    lateinit var tvRemainCount: TextView
    @BindView
    lateinit var tvTutorial: TextView
    @BindView
    lateinit var layTutorial: View
    @BindView
    lateinit var tvSuggestLabel: TextView
    @BindView
    lateinit var tvSuggest: TextView
    @BindView
    lateinit var ivClearContent: ImageView

    /**
     * Defaults to name mode, matching the default used when EXTRA_CUSTOM_TOPIC_NAME_INPUT is
     * absent.
     */
    private var isNameInput = true
    private var topicName: String? = null
    private var initialContent: String? = null
    private var suggestText: String? = null

    override fun getLayoutResId() = R.layout.activity_custom_input

    override fun isValidIntent(intent: Intent): Boolean {
        isNameInput = intent.getBooleanExtra(EXTRA_CUSTOM_TOPIC_NAME_INPUT, true)
        topicName = Navigator.parseTopicName(intent)
        initialContent = intent.getStringExtra(EXTRA_CONTENT)
        suggestText = intent.getStringExtra(EXTRA_INPUT_SUGGEST)

        // Only a missing topic name makes the intent invalid. Content and suggestion may both be
        // null.
        return topicName != null
    }

    override fun initViews() {
        super.initViews()
        // style
        ViewStyler.background(R.color.jike_background_white).into(layInput)
        ViewStyler.background(R.color.black_ar20).into(layTutorial)
        // settings
        etInput.setHint(if (isNameInput) R.string.custom_topic_name_hint else R.string.custom_topic_info_hint)
        tvTutorial.setText(if (isNameInput) R.string.custom_topic_name_tutorial else R.string.custom_topic_info_tutorial)
        // Introduction mode: three top-aligned lines, the clear button hidden, and a counter in
        // tvRemainCount that limits input to 200 characters.
        if (!isNameInput) {
            etInput.setLines(3)
            etInput.gravity = Gravity.TOP
            etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            val padding = dip(15)
            layInput.setPadding(padding, 0, padding, 0)
            ivClearContent.setVisibleIf { false }
            tvRemainCount.setVisibleIf { true }
            etInput.showRemainsCountAndLimit(200, tvRemainCount)
        }
        // Null or empty content leaves the hint showing. Otherwise the text is filled in and the
        // cursor is placed after its last character.
        initialContent?.run {
            if (!isEmpty()) {
                etInput.setText(this)
                etInput.setSelection(length)
            }
        }
        // `let` runs even when suggestText is null. isNullOrEmpty then hides both the label and
        // the suggestion chip.
        suggestText.let {
            val suggestVisible = !it.isNullOrEmpty()
            tvSuggestLabel.setVisibleIf { suggestVisible }
            tvSuggest.setVisibleIf { suggestVisible }
            if (suggestVisible) {
                ViewStyler.background(R.color.jike_blue)
                        .cornerRadius(100f)
                        .into(tvSuggest)
                tvSuggestLabel.text = if (isNameInput) "建议名称" else "建议简介"
                tvSuggest.text = it
                RxView.clicks(tvSuggest)
                        .doOnNext {
                            // Tapping the suggestion replaces whatever was typed and moves the
                            // cursor to the end.
                            suggestText?.let {
                                etInput.setText(it)
                                etInput.setSelection(it.length)
                            }
                        }
                        .with(this)
                        .subscribe()
            }
        }
        RxView.clicks(ivClearContent).doOnNext { etInput.setText("") }.with(this).subscribe()
        RxView.clicks(tvToolbarAction).map { etInput.text.toString() }
                .doOnNext {
                    // Shared by both branches, so every accepted save returns the same result
                    // shape and closes the screen.
                    val finishWithResult = {
                        val data = Intent()
                        data.putExtra(EXTRA_CONTENT, it)
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    }
                    if (isNameInput) {
                        // The button stays disabled while the title check is pending, so repeated
                        // taps cannot start overlapping checks. An error enables it again for a
                        // retry, and the empty error handler keeps the failure from reaching the
                        // outer click stream.
                        tvToolbarAction.isEnabled = false
                        RxCustomTopic.checkTitle(it, topicName)
                                .doOnNext { finishWithResult() }
                                .doOnError { tvToolbarAction.isEnabled = true }
                                .with(this)
                                .subscribe({}, {})
                    } else {
                        finishWithResult()
                    }
                }.with(this).subscribe()
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.title = if (isNameInput) "编辑圈子名称" else "编辑圈子简介"
        tvToolbarAction.text = "保存"
    }

    override fun initWindow() {
        super.initWindow()
        ViewUtils.fitStatusBar(findViewById<View>(R.id.lay_container))
    }

    companion object {
        /**
         * Keys for the request and result extras; callers must use these same constants.
         */
        const val EXTRA_CUSTOM_TOPIC_NAME_INPUT = "customTopicNameInput"
        const val EXTRA_CONTENT = "content"
        const val EXTRA_INPUT_SUGGEST = "inputSuggest"
    }
}
