/*
 * An abstract base for view holders bound to a TypeNeo subtype; it passes the item view and host
 * to JViewHolder unchanged.
 */
package com.weltatix.jike.business.feed.ui.card

import android.view.View
import com.weltatix.jike.business.core.viewholder.JViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.library.data.server.meta.type.TypeNeo

abstract class TypeViewHolder<T : TypeNeo> : JViewHolder<T> {
    constructor(itemView: View, host: ViewHolderHost<*>) : super(itemView, host)
}
