/*
 * An abstract base for view holders bound to a Section subtype, built on TypeViewHolder;
 * isAttached returns false unless a subclass overrides it.
 */
package com.weltatix.jike.business.feed.ui.section

import android.view.View
import com.weltatix.jike.business.feed.ui.card.TypeViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost
import com.weltatix.jike.library.data.server.meta.section.Section

abstract class SectionViewHolder<T : Section>(itemView: View, host: ViewHolderHost<*>) : TypeViewHolder<T>(itemView, host) {

    override fun isAttached() = false
}
