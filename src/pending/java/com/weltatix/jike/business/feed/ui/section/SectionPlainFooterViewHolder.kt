/*
 * A footer holder for sections that adds no behaviour of its own and passes its view and host
 * straight to SectionFooterViewHolder.
 */
package com.weltatix.jike.business.feed.ui.section

import android.view.View
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost

class SectionPlainFooterViewHolder(itemView: View, host: ViewHolderHost<*>) : SectionFooterViewHolder(itemView, host)
