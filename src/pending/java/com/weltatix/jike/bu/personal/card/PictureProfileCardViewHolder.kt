/*
 * Shows a profile card with a row of small picture thumbnails and opens the card's link when
 * tapped. bindData rebuilds the thumbnails from the card's picUrls on every bind, while initView
 * sets up the click stream and the rounded container once per holder.
 */
package com.weltatix.jike.bu.personal.card

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.binder.CardBinder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.server.meta.personal.PictureProfileCard
import com.weltatix.jike.glide.request.GlideRequestHelper
import com.weltatix.jike.global.Router
import com.weltatix.jike.util.mapNotNull
import com.weltatix.jike.widget.view.FlowLayout
import com.weltatix.jike.widget.view.StrokeImageView
import io.belvinor.android.sdk.ktx.dimension.dpToPx
import io.belvinor.android.sdk.ktx.dimension.dpToPxInt
import io.belvinor.android.sdk.ktx.view.roundCorners

class PictureProfileCardViewHolder(itemView: View, host: RecyclerHost<*>) : ProfileCardViewHolder<PictureProfileCard>(itemView, host) {

    @BindView(R.id.lay_picture_container)
    lateinit var layContainer: View

    @BindView(R.id.lay_pic_container)
    lateinit var layPicContainer: ViewGroup

    override fun bindData(oldItem: PictureProfileCard?, newItem: PictureProfileCard, position: Int) {
        super.bindProfileCard(oldItem, newItem, position)
        // Clearing first stops a recycled holder from stacking new thumbnails on top of the
        // previous card's; an empty picUrls list leaves the container empty.
        layPicContainer.removeAllViews()
        newItem.picUrls.forEach {
            layPicContainer.addView(createPictureView(it))
        }
    }

    override fun initView() {
        super.initView()
        // Taps are ignored while no card is bound or when its url is empty.
        itemView.clicks()
                .mapNotNull { card }
                .filter { it.url.isNotEmpty() }
                .subscribe {
                    Router.openUrl(context, it.url)
                    CardBinder.onCardClick(it, itemView)
                }

        layContainer.roundCorners(context.dpToPx(6f))
    }

    private fun createPictureView(picture: String): ImageView {
        return StrokeImageView(context).apply {
            setStrokeColor(R.color.jike_disabled_gray)
            GlideRequestHelper.with(this)
                    .asBitmap()
                    .load(picture)
                    .into(this)

            // Each thumbnail is 26 by 26 dp. The qualified context is the holder's, because inside
            // apply a bare context would resolve to the image view's own.
            layoutParams = FlowLayout.LayoutParams(
                    this@PictureProfileCardViewHolder.context.dpToPxInt(26), this@PictureProfileCardViewHolder.context.dpToPxInt(26)
            )
        }
    }
}
