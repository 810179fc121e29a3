/*
 * Every row uses list_item_crawler_test. The RecyclerHost methods read and edit the JAdapter's own
 * items list directly, treating a data index as the row index because nothing sits above the
 * items.
 */
package com.weltatix.jike.business.customtopic.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltatix.jike.R
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.server.meta.customtopic.CrawlerTestMessage
import com.weltatix.jike.ui.adapter.JAdapter

/** What a bot's test run found, a [CrawlerTestViewHolder] each. */
class CrawlerTestAdapter : JAdapter<CrawlerTestViewHolder, CrawlerTestMessage>(), RecyclerHost<CrawlerTestMessage> {

    override fun createHolder(parent: ViewGroup): CrawlerTestViewHolder =
            CrawlerTestViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_crawler_test, parent, false), this)

    override fun dataList(): List<CrawlerTestMessage> = items

    override fun indexOfItem(item: CrawlerTestMessage): Int = indexOf(item)

    /**
     * Identity mapping: with no header rows, item 0 is row 0.
     */
    override fun toAdapterPosition(dataPosition: Int): Int = dataPosition

    override fun insert(dataPosition: Int, item: CrawlerTestMessage) {
        // The list grows before the notice, so the RecyclerView reads the new item count when it
        // lays out the added row.
        items.add(dataPosition, item)
        notifyItemInserted(dataPosition)
    }

    /**
     * Looks the item up by indexOf and removes that position, which equals its row here.
     */
    override fun remove(item: CrawlerTestMessage) = removeAt(indexOf(item))

    override fun removeItem(adapterPosition: Int) = removeAt(adapterPosition)
}
