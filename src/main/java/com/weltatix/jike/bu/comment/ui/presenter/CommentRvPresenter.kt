package com.weltatix.jike.bu.comment.ui.presenter

import app.comment.input.CommentActions
import app.comment.input.CommentInputOptions
import com.weltatix.jike.bu.comment.ui.widget.CommentRecyclerView
import com.weltatix.jike.library.data.server.response.comment.CommentListResponse
import io.reactivex.Observable

/**
 * Builds the comment list of a screen: the list pages through [requestPage] and hands its loader
 * calls to the screen's [CommentActions]. The list is also stored in the options, where the input
 * and section controllers read it.
 */
abstract class CommentRvPresenter(private val options: CommentInputOptions) {

    /**
     * Loads one page of comments; a null key asks for the first page.
     */
    abstract fun requestPage(lastId: Any?): Observable<CommentListResponse>

    fun createRecyclerView(host: CommentActions): CommentRecyclerView {
        val presenter = this
        val recyclerView = object : CommentRecyclerView(options.activity) {
            override fun getLoader(): CommentActions = host

            override fun getListWithLoadMoreKey2(key: Any?): Observable<CommentListResponse> = presenter.requestPage(key)
        }
        options.withRecyclerView(recyclerView)
        return recyclerView
    }
}
