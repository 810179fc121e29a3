/*
 * Wires the action views of an inflated ActionLayoutStub to touch feedback, click handling and
 * data refresh. Construction binds the views from the stub. It then registers an anonymous view
 * holder: its bindEvents forwards clicks to the stub's host as action codes, and its bindData asks
 * the stub to refresh each view for a code. A size listener keeps two count labels at a fixed
 * share of the stub's width. The stub must already hold its layout, since binding reads views from
 * it.
 */
package com.weltatix.jike.view.widget.action

import android.view.View
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.longClicks
import com.weltatix.jike.R
import com.weltatix.jike.data.model.action.ActionItem2
import com.weltatix.jike.util.CountFormatter
import com.weltatix.jike.widget.feedback.FadeIn
import com.weltatix.jike.widget.feedback.TouchFeedback
import com.weltatix.jike.widget.view.poptext.PopTextView

class ActionLayoutPresenter(
    layAction: ActionLayoutStub
) {
    @JvmField
    @BindView(R.id.ivFavor)
    var ivLike: View? = null

    @BindView(R.id.tvPopularity)
    lateinit var tvPopularity: PopTextView

    @BindView(R.id.ivComment)
    lateinit var ivComment: View

    @BindView(R.id.tvComment)
    lateinit var tvCommentCount: TextView

    @BindView(R.id.ivShare)
    lateinit var ivShare: View

    @BindView(R.id.tvForward)
    lateinit var tvShareCount: TextView

    @JvmField
    @BindView(R.id.ivMore)
    var ivMore: View? = null

    companion object {
        /**
         * The new instance is not stored; the view holder and size listener it registers on the
         * stub keep it reachable.
         */
        fun attach(layAction: ActionLayoutStub) {
            ActionLayoutPresenter(layAction)
        }
    }

    init {
        // Fills the annotated fields from the stub's children; touching a lateinit field before
        // this runs would throw.
        ButterKnife.bind(this, layAction)

        // ivLike and ivMore are nullable, so their feedback and click wiring is skipped when the
        // fields stay null.
        ivLike?.let { ivLike ->
            TouchFeedback.attach(ivLike, FadeIn())
            TouchFeedback.attachLinked(tvPopularity, ivLike, FadeIn())
        }

        TouchFeedback.attachLinked(tvCommentCount, ivComment, FadeIn())
        TouchFeedback.attach(ivComment, FadeIn())

        TouchFeedback.attach(ivShare, FadeIn())
        TouchFeedback.attachLinked(tvShareCount, ivShare, FadeIn())

        ivMore?.let {
            TouchFeedback.attach(it, FadeIn())
        }

        layAction.setViewHolder(object : ActionLayoutStub.ActionLayoutViewHolder() {
            override fun bindEvents(host: ActionLayoutHost) {
                // Each handler reads boundData at click time, so clicks before the first setData
                // do nothing and later clicks act on the latest item.
                ivLike?.let { iv ->
                    iv.clicks()
                            .subscribe {
                                boundData?.let {
                                    // The callback gets a count and a direction; a zero count pops
                                    // empty text instead of a formatted zero.
                                    host.performAction(iv, 0, it) { count, scrollUp ->
                                        tvPopularity.popText(if (count != 0) CountFormatter.format(count, false) else "", scrollUp)
                                    }
                                }
                            }
                }
                ivComment.clicks()
                        .subscribe {
                            boundData?.let {
                                host.performAction(ivComment, 1, it, null)
                            }
                        }
                ivShare.clicks()
                        .subscribe {
                            boundData?.let {
                                host.performAction(ivShare, 2, it, null)
                            }
                        }
                ivShare.longClicks()
                        .subscribe {
                            boundData?.let {
                                host.performLongAction(ivShare, 2, it)
                            }
                        }
                // Label taps are replayed as icon clicks, so they pass the same boundData check
                // and send the same action code; a tap on tvPopularity does nothing when ivLike is
                // null.
                tvPopularity.clicks()
                        .subscribe { ivLike?.performClick() }
                tvCommentCount.clicks()
                        .subscribe { ivComment.performClick() }
                tvShareCount.clicks()
                        .subscribe { ivShare.performClick() }
                ivMore?.let { iv ->
                    iv.clicks()
                            .subscribe {
                                boundData?.let { data ->
                                    host.performAction(iv, 5, data, null)
                                }
                            }
                }
            }

            override fun bindData(data: ActionItem2, updateAction: (View, Int) -> Unit) {
                // super stores data as boundData before the views refresh, which the click
                // handlers above depend on.
                super.bindData(data, updateAction)
                // The Int is the action code the stub uses to read selection and count from data;
                // ivLike and tvPopularity share code 0, the same code ivLike sends on click.
                ivLike?.let { updateAction(it, 0) }
                updateAction(tvPopularity, 0)
                updateAction(tvCommentCount, 1)
                updateAction(tvShareCount, 6)
            }
        })

        // Runs posted after each size change; for a stub 1000 px wide both labels become 150 px
        // wide, while tvShareCount keeps its own width.
        layAction.setOnSizeChangeListener {
            val width = (layAction.width * 0.15).toInt()
            tvPopularity.updateLayoutParams { this.width = width }
            tvCommentCount.updateLayoutParams { this.width = width }
        }
    }
}
