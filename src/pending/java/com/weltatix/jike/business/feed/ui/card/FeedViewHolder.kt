/*
 * Wraps an optional inner view holder that is created on first use from a factory and shares the
 * outer itemView and host. The outer holder keeps the ClientData. bind, bindExtra, reset, onAttach
 * and onDetach each forward to the inner holder, creating it if needed. Before forwarding, bind
 * unwraps a SingleContainer to its item. getItemViewType and canRecycle defer to the inner holder
 * only once it exists.
 */
package com.weltatix.jike.business.feed.ui.card

import android.view.View
import com.weltatix.jike.business.core.viewholder.JViewHolder
import com.weltatix.jike.core.function.ViewHolderFactory
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.data.client.ClientData
import com.weltatix.jike.library.data.server.meta.type.container.SingleContainer

open class FeedViewHolder : JViewHolder<ClientData> {
    /**
     * Null with the two-argument constructor, in which case no inner holder is ever made.
     */
    private var innerViewHolderFactory: ViewHolderFactory<View, ViewHolderHost<*>, JViewHolder<*>>? = null
    private var innerViewHolder: JViewHolder<*>? = null

    val innerHolder: JViewHolder<*>?
        get() = innerViewHolder

    constructor(itemView: View, host: ViewHolderHost<*>) : super(itemView, host) {}

    /**
     * The factory gets the same itemView, so the inner holder binds its views inside the outer
     * item view.
     */
    constructor(itemView: View, host: ViewHolderHost<*>, getInnerViewHolder: ViewHolderFactory<View, ViewHolderHost<*>, JViewHolder<*>>) : this(itemView, host) {
        this.innerViewHolderFactory = getInnerViewHolder
    }

    override fun bind(item: ClientData, position: Int) {
        attachData(item)

        // attach with meta
        getOrCreateInnerHolder()?.let {
            var holderData: Any = item
            // A SingleContainer wrapping X hands X to the inner holder; any other item is passed
            // as is.
            if (holderData is SingleContainer) {
                holderData = holderData.item
            }
            // The inner holder's type parameter is unknown here, and nothing checks that it
            // accepts holderData's type.
            @Suppress("UNCHECKED_CAST")
            (it as JViewHolder<Any>).also {
                it.bind(holderData, position)
                it.attachData(holderData)
            }
        }
    }

    private fun getOrCreateInnerHolder(): JViewHolder<*>? {
        // Created at most once, and initViews and bindParent run before it is stored, so every
        // forward reaches a set-up holder.
        if (innerViewHolder == null && innerViewHolderFactory != null) {
            val vh = innerViewHolderFactory!!.invoke(itemView, getHost())
            vh.initViews()
            vh.bindParent(this)
            innerViewHolder = vh
        }
        return innerViewHolder
    }

    override fun bindExtra(position: Int, nextData: Any?) {
        super.bindExtra(position, nextData)
        val innerHolder = getOrCreateInnerHolder()
        innerHolder?.bindExtra(position, nextData)
    }

    override fun reset() {
        getOrCreateInnerHolder()?.reset()
    }

    override fun onAttach() {
        super.onAttach()
        getOrCreateInnerHolder()?.onAttach()
    }

    override fun onDetach() {
        super.onDetach()
        getOrCreateInnerHolder()?.onDetach()
    }

    override fun getItemViewType(position: Int): Int {
        // Reads the field rather than creating the holder, so until some other call creates it the
        // base result is returned.
        return if (innerViewHolder != null) {
            innerViewHolder!!.getItemViewType(position)
        } else {
            super.getItemViewType(position)
        }
    }

    override fun canRecycle(): Boolean {
        return if (innerViewHolder != null) {
            innerViewHolder!!.canRecycle()
        } else {
            super.canRecycle()
        }
    }
}
