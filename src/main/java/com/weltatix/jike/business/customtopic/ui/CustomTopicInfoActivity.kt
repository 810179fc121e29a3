/*
 * Shows a custom topic's title, intro and formula parameters. The intent supplies either a full
 * topic or just its id. With a full topic, the header fills in at once. Otherwise it is filled
 * from the fetched detail. The fetched bot params are turned into rows by FormulaPresenter. The
 * presenter calls back into this activity as FormulaView, using asContext, inflateItem and
 * addView, so every row lands in layFormula.
 */
package com.weltatix.jike.business.customtopic.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.business.customtopic.ui.FormulaPresenter.FormulaView
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.data.server.meta.customtopic.CustomTopicDetail
import com.weltatix.jike.data.neo.server.meta.topic.Topic
import com.weltatix.jike.global.getTopicExtra
import com.weltatix.jike.global.getTopicIdExtra
import com.weltatix.jike.model.api.RxCustomTopic
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.util.ViewUtils
import app.rxlifecycle.bindObservable as bindLifecycle
import io.reactivex.functions.Predicate

class CustomTopicInfoActivity : RgActivity(), FormulaView {

    @BindView
    lateinit var layFormula: LinearLayout
    @BindView
    lateinit var progressBar: ProgressBar
    @BindView
    lateinit var tvIntro: TextView

    private var topicId: String? = null
    private var topic: Topic? = null

    private lateinit var formulaPresenter: FormulaPresenter

    /**
     * Prefers the id of the passed topic over the bare id extra.
     */
    private fun resolveTopicId() = topic?.id ?: topicId

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Binding runs right after the layout is set, so the @BindView fields exist before
        // initViews touches them.
        ButterKnife.bind(this)
    }

    override fun isValidIntent(intent: Intent): Boolean {
        topic = intent.getTopicExtra()
        topicId = intent.getTopicIdExtra()
        // The intent is rejected only when both extras are absent.
        return topic != null || topicId != null
    }

    override fun initViews() {
        // The local copy lets the mutable property be smart-cast to non-null.
        val topic = topic
        if (topic != null) {
            toolbar?.title = topic.content
            val intro = topic.briefIntro
            // A null or empty intro falls back to the default intro string.
            tvIntro.text = if (intro.isNullOrEmpty()) ResourceUtils.getString(R.string.custom_topic_formula_default_intro) else intro
        }

        formulaPresenter = FormulaPresenter(this)
        // The filter drops details with a null botParams, so no rows are built for them. doFinally
        // hides the progress bar on success, error or disposal. bindLifecycle ties the request to
        // this activity, and errors are only printed.
        RxCustomTopic
            .getPublicBotParams(resolveTopicId())
            .filter(BotParamsPredicate)
            .doOnNext {
                // The header is filled from the fetched data only when the intent carried no
                // topic, so intent values take priority.
                if (this.topic == null) {
                    toolbar?.title = it.content
                    val intro = it.briefIntro
                    tvIntro.text = if (intro.isNullOrEmpty()) ResourceUtils.getString(R.string.custom_topic_formula_default_intro) else intro
                }
                // Existing rows are cleared first, so another emission replaces the rows instead
                // of appending duplicates.
                layFormula.removeAllViews()
                it.botParams.forEach { params -> formulaPresenter.addParams(params) }
                if (it.isDreamTopic) {
                    formulaPresenter.addDreamTopic()
                }
            }
            .doFinally { progressBar.visibility = View.GONE }
            .bindLifecycle(this)
            .subscribe({ }, { it.printStackTrace() })
    }

    override fun asContext(): Context {
        return this
    }

    override fun addView(view: View) {
        layFormula.addView(view)
    }

    override fun inflateItem(layoutRes: Int): View {
        // Passing false uses layFormula for layout params without attaching the view, which
        // addView attaches later.
        return LayoutInflater.from(this).inflate(layoutRes, layFormula, false)
    }

    override fun initWindow() {
        super.initWindow()
        ViewUtils.fitStatusBar(findViewById(R.id.lay_container))
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_custom_topic_info
    }

    private object BotParamsPredicate : Predicate<CustomTopicDetail> {
        override fun test(customTopicDetail: CustomTopicDetail): Boolean {
            return customTopicDetail.botParams != null
        }
    }
}
