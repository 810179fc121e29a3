/*
 * Builds a collapsible strip of three example pictures on the view binding found as the first
 * child of the activity's content view. A click on the action text starts one shared
 * ValueAnimator. Its update listener slides the horizontal picture list by collapseOffset and
 * turns the arrow by 180 degrees. Its two other listeners swap the caption when a run starts and
 * flip expanded when it ends. PicAdapter feeds the fixed drawable list to PicViewHolder, which
 * loads each picture with rounded corners.
 */
package com.weltatix.jike.bu.personal.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.delegate.lazyBinding
import app.feed3.SpacingDecoration
import app.image2.ImageLoader
import app.page.TrackBuilder
import app.rxlifecycle.bindObservable
import app.theme.dipToPixels
import app.theme.dipToPx
import app.theme.getDimen
import app.util.ViewBinder
import app.util.hideKeyboard
import app.util.ViewUtils
import app.util.KeyboardUtils
import com.weltatix.jike.R
import com.jakewharton.rxbinding2.view.RxView as RxViews
import transform.RoundedCornersTransformation
import ui.binding.FeedSearchBinding
import ui.binding.FrameImageBinding

class BioExamplePanel(activity: AppCompatActivity) {
    /**
     * The !! throws if the content view has no first child, so the activity's layout must already
     * be set when the panel is built.
     */
    private val binding = FeedSearchBinding.bind((activity.findViewById<View>(android.R.id.content)
            as? ViewGroup)?.getChildAt(0)!!)
    private val actionText = binding.countText
    private val arrowView = binding.clearButton
    private val picsView = binding.resultList
    private val collapseOffset = activity.getDimen(R.dimen.spacing_8)
    /**
     * True before a run that slides the list down to 0 and false before a run that slides it back
     * up; it changes only when a run ends.
     */
    private var expanded = true
    /**
     * One 0-to-1 animator serves both directions, and each frame picks the direction from
     * expanded.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // The caption is picked before the end listener flips expanded, so it names the
                // action the next click will reverse.
                actionText.text = if (expanded) "收起示例" else "展开示例"
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        addUpdateListener {
            val value = it.animatedValue as Float
            // With an offset of 16 and a value of 0.25, an expanded-true run puts the list at -12
            // on its way from -16 to 0; the other run puts it at -4 on its way from 0 to -16.
            picsView.translationY = if (expanded)
                -collapseOffset + collapseOffset * value
            else -collapseOffset * value

            // The arrow turns from 0 to 180 on an expanded-true run and from 180 back to 0 on the
            // other, so it matches the list position at the end of each run.
            arrowView.rotation = if (expanded)
                180 * value
            else 180 - 180 * value
        }

        addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                // Flipping here and not at start keeps expanded fixed for every update frame of
                // the run.
                expanded = !expanded
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
    }
    private var picAdapter: PicAdapter

    init {
        val pics = listOf<Any>(R.drawable.bio_example1, R.drawable.bio_example2, R.drawable.bio_example3)
        picAdapter = PicAdapter(pics)
        picsView.adapter = picAdapter
        picsView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        picsView.clipToPadding = false
        // A 5dp left padding and a spacing_40 right padding, with clipToPadding off, let pictures
        // scroll through the padding instead of being cut off at its edge.
        picsView.setPadding(picsView.context.dipToPx(5), picsView.paddingTop, picsView.context.getDimen(R.dimen.spacing_40), picsView.paddingBottom);
        picsView.addItemDecoration(SpacingDecoration(picsView.context.dipToPx(10)))

        picAdapter.notifyDataSetChanged()
        // The list starts raised by collapseOffset, the value an expanded-true run animates from.
        picsView.translationY = -collapseOffset.toFloat()

        RxViews.clicks(actionText)
                .bindObservable(activity)
                .subscribe {
                    if (KeyboardUtils.isKeyboardOpen(activity)) {
                        activity.hideKeyboard()
                    }

                    // Clicks during a run are dropped, so the direction cannot change halfway
                    // through; the tracking event is sent only for clicks that start a run.
                    if (animator.isRunning)
                        return@subscribe
                    animator.start()

                    TrackBuilder.fromView(actionText)
                            .clickEvent("bio_example_check_click")
                            .track()
                }
    }


    private class PicViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding by lazyBinding {
            ViewBinder.bind(FrameImageBinding::class.java, itemView)
        }

        /**
         * pic goes to the image loader as is; in this panel it is always a drawable resource id
         * from the init list, and corners are rounded by 10dp.
         */
        fun bindPic(pic: Any) {
            with(binding) {
                ImageLoader.forView(image)
                        .load(pic)
                        .transform(RoundedCornersTransformation(root.context, root.context.dipToPixels(10).toFloat()))
                        .into(image)
            }
        }
    }

    private inner class PicAdapter(private val pics: List<Any>) : RecyclerView.Adapter<PicViewHolder>() {
        override fun onBindViewHolder(holder: PicViewHolder, position: Int) {
            holder.bindPic(pics[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicViewHolder {
            return PicViewHolder(ViewUtils.inflateViewFromRoot(R.layout.frame_image, parent))
        }

        override fun getItemCount(): Int {
            return pics.size

        }
    }
}
