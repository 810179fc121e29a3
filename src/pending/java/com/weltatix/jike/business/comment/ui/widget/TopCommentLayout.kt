/*
 * Shows a highlighted comment from an inflated layout: the like count, a picture grid driven by
 * CommentPicPresenter, and a text line made of the user's name slices followed by ": " and the
 * comment text. initViews binds the views and builds the presenter, so both must exist before
 * bindComment runs. A change reported by the presenter is forwarded to the listener set through
 * setOnCommentChangeListener.
 */
package com.weltatix.jike.business.comment.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.business.comment.ui.CommentPicPresenter
import com.weltatix.jike.business.user.UserSliceBuilder
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.ktx.common.contextColor
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout
import com.weltatix.jike.view.widget.grid.GridPicItemView
import com.weltatix.jike.widget.view.ViewStyler
import io.belvinor.android.widget.slicetext.SliceTextView
import slicetext.TextSlice
import org.jetbrains.anko.dip

class TopCommentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : GradualLinearLayout(context, attrs, defStyleAttr) {


    @BindView
    lateinit var stvCommentContent: SliceTextView
    @BindView
    lateinit var tvLikeCount: TextView
    @BindView
    lateinit var layPicGrid: GridPicItemView

    /**
     * The presenter is created only after ButterKnife binds layPicGrid, because it needs that
     * grid.
     */
    private lateinit var picPresenter: CommentPicPresenter

    /**
     * The listener is read each time the pictures change, so it can be set before or after
     * binding.
     */
    private var commentChangeListener: (() -> Unit)? = null

    init {
        initViews()
    }

    private fun initViews() {
        View.inflate(context, R.layout.layout_top_comment, this)
        // In edit mode the method returns before binding, so the lateinit views and picPresenter
        // stay unset and bindComment cannot run there.
        if (isInEditMode) {
            return
        }
        ButterKnife.bind(this)
        @Suppress("LeakingThis")
        ViewStyler.withColor(R.color.jike_very_light_gray_fa).applyTo(this)
        // The corners are rounded with a 4dp radius.
        radius = context.dip(4f)

        picPresenter = object : CommentPicPresenter(layPicGrid) {
            override fun onPicsChanged() {
                commentChangeListener?.invoke()
            }
        }

        stvCommentContent.setTag(R.id.slice_text_root_view, this)
    }

    @SuppressLint("SetTextI18n")
    fun bindComment(comment: Comment) {
        // For example, a likeCount of 12 shows "12 赞".
        tvLikeCount.text = "${comment.likeCount} 赞"
        picPresenter.bind(comment)
        // The slices are built inside the callback given to setNightCallback. The name color is
        // therefore read from stvCommentContent's context when that callback runs, not at bind
        // time.
        stvCommentContent.setNightCallback {
            val slices = mutableListOf<TextSlice>()
            val user = comment.user
            val userSlices = UserSliceBuilder(user).apply {
                setNameColor(stvCommentContent.context.contextColor(R.color.jike_dark_blue))
            }.build(view = stvCommentContent)
            // The user slices come first and the comment text is added after them as ": text".
            slices.addAll(userSlices)

            // 评论文字
            slices += TextSlice(": ${comment.textContent}")
            stvCommentContent.setSlices(slices)
        }
    }

    fun setOnCommentChangeListener(onCommentChange: () -> Unit) {
        commentChangeListener = onCommentChange
    }


}
