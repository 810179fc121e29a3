/*
 * Adds a page index label to the picture preview, styled white at size 13, which the base class
 * shows or hides on request.
 */
package com.weltatix.jike.bu.picture.ui

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.widget.view.FollowActions

class PictureActivity : BasePictureActivity() {

    @BindView(R.id.tv_picture_index)
    lateinit var tvPicIndex: TextView

    override fun getLayoutRes() = R.layout.activity_picture

    override fun setPageText(text: String) {
        tvPicIndex.text = text
    }

    override fun setupContent() {
        super.setupContent()
        FollowActions.color(R.color.app_white).textSize(13f).into(tvPicIndex)
    }

    override fun setIndexVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden label takes up no space.
        tvPicIndex.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
