/*
 * Shows a three-step guide dialog, where each step pairs a text with an illustration. bindStep
 * renders the step at stepIndex and records a show event. The action button's block records a
 * click, advances stepIndex, and then either renders the next step or, past the last one,
 * dismisses and runs dismissAction. buildArguments tags every event with the current step's title
 * and button label.
 */
package com.weltatix.jike.view.widget.dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.core.action.ActionCallback
import com.weltatix.jike.core.action.Actions
import com.weltatix.jike.core.helper.ActivityHelper
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.core.util.DisplayUtils
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.dialog.ChatRouter
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.model.api.Sa
import com.weltatix.jike.model.api.AnalyticsArgs
import com.weltatix.jike.ui.activity.JActivity
import com.weltatix.jike.widget.view.ColorDrawableHelper

class OriginalPostGuideStepDialog(private val context: Activity) {
    private val rootView = ViewInflater.inflate(context, R.layout.dialog_original_post_guide_step)
    @BindView(R.id.ivPic)
    lateinit var ivPic: ImageView
    @BindView(R.id.tvContent)
    lateinit var tvContent: TextView
    @BindView(R.id.tvAction)
    lateinit var tvAction: TextView
    /**
     * Index into steps. It runs from 0 to steps.size - 1 while a step is shown and reaches
     * steps.size only on the final click.
     */
    private var stepIndex = 0
    private var dismissAction: ActionCallback = Actions.empty()
    private val steps = listOf(
            "发条动态，随时记录你的心情、感悟" to R.drawable.illustration_activity_post_tutorial_1,
            "记得为你的动态，添加合适的主题" to R.drawable.illustration_activity_post_tutorial_2,
            "带主题的动态，将会获得更多浏览哦" to R.drawable.illustration_activity_post_tutorial_3
    )

    init {
        ButterKnife.bind(this, rootView)
        ColorDrawableHelper.withColor(R.color.jike_background_white)
                .cornerRadius(10f)
                .applyTo(rootView)
        val color = ColorDrawableHelper.withColor(R.color.jike_blue)
                .cornerRadius(8f)
        color.applyTo(tvAction)
        // Moves on to the next step, or closes the dialog after the last one
        b_2.c(tvAction).e {
            // Tracked before stepIndex++ so the event reports the step whose button was pressed.
            Sa.trackClick(buildArguments())
            stepIndex++
            if (stepIndex < steps.size) {
                // Computed from the new stepIndex, so moving to index 2 switches the button to the
                // last-step label.
                tvAction.text = getActionContent()
                bindStep()
            } else {
                ActivityHelper.dismiss(context)
                dismissAction.call()
            }
        }
        bindStep()
    }

    fun setDismissAction(dismissAction: ActionCallback): OriginalPostGuideStepDialog {
        this.dismissAction = dismissAction
        return this
    }

    fun show() {
        val dialog = ChatRouter.showDialog(context, rootView, DisplayUtils.dp2px(60f))
        dialog?.setCancelable(false)
    }

    private fun bindStep() {
        tvContent.text = steps[stepIndex].first
        GlideRequests.with(context)
                .load(steps[stepIndex].second)
                .into(ivPic)
        Sa.trackShow(buildArguments())
    }

    private fun buildArguments(): AnalyticsArgs {
        // Falls back to an empty page name when the activity is not a JActivity or its pageName()
        // is null.
        val page = when (val activity = ActivityUtil.activity(context)) {
            is JActivity -> activity.pageName() ?: ""
            else -> ""
        }
        return Sa.createArguments("pop_up_window", page)
                .put("title", steps[stepIndex].first)
                .put("content", getActionContent())
    }

    /**
     * With three steps, the last-step label appears only at index 2, and indices 0 and 1 get the
     * next-step label.
     */
    private fun getActionContent() = if (stepIndex == steps.size - 1) "我知道了" else "下一步"
}
