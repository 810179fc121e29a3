/*
 * Fills a simple share card layout with a title, a description and a blurred picture, and returns
 * a Completable that finishes when the picture request's listener fires. ButterKnife binds the
 * views in the constructor, so bindCard can be called as soon as the presenter exists.
 */
package com.weltatix.jike.business.chat.sharecard

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.weltatix.jike.R
import com.weltatix.jike.glide.request.ImageRequests
import com.weltatix.jike.widget.transformation.BlurTransform

import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject

class SimpleCardPresenter(context: Context) : CardPresenterBase(context, R.layout.list_item_chat_share_card_simple) {

    @BindView(R.id.ivPic)
    lateinit var ivPic: ImageView

    @BindView(R.id.tvTitle)
    lateinit var tvTitle: TextView

    @BindView(R.id.tvDescription)
    lateinit var tvDescription: TextView

    init {
        // Must run before bindCard, because the lateinit views stay unset until bound.
        ButterKnife.bind(this, view)
    }

    fun bindCard(data: ShareCardData): Completable {
        tvTitle.text = data.title
        tvDescription.text = data.description
        val context = ivPic.context
        // completes through the image request callback
        val completable = CompletableSubject.create()
        ImageRequests.with(context)
                .load(data.picUrl)
                .transform(BlurTransform(context))
                .addListener { completable.onComplete() }
                .into(ivPic)
        // The subject keeps its completion, so subscribers that arrive after the image listener
        // has fired still complete.
        return completable
    }

}
