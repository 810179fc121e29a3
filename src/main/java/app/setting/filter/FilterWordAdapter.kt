/*
 * Lists the words a user has filtered, with a keyword editing panel as header and a clearing panel
 * as footer. New or edited words from the header go through upsertWord to the top of the list,
 * deletes go to the server first and then leave the list, and after any full refresh or removal
 * the header's keyword list is shown only while words remain.
 */
package app.setting.filter

import com.weltatix.jike.R

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import adapter.ViewHolderAdapter
import app.api.WordFilterApi
import app.delegate.unsafeLazy
import app.util.ViewUtils
import com.weltatix.jike.business.setting.ui.ClearHeaderView
import com.weltatix.jike.business.setting.ui.KeywordFilterView
import com.weltatix.jike.library.data.server.meta.filter.FilterWord
import ui.binding.AvatarTitleBinding

class FilterWordAdapter(private val type: String) : ViewHolderAdapter<FilterWordHolder, FilterWord>(FilterWordHolder::class.java) {

    private val editPanel by lazy { KeywordFilterView(context, type) { upsertWord(it) } }
    private val addPanel by lazy { ClearHeaderView(context, type) { clearAndReload() } }

    init {
        setHeaderCreator { FilterWordHolder(editPanel.root, this) }
        registerAdapterDataObserver(object: RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                toggleEditMode()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                toggleEditMode()
            }
        })

        setFooterCreator { FilterWordHolder(addPanel.root, this) }
    }

    private fun clearAndReload() {
        clearData()
    }

    // Replaces an existing word with the same id and puts the new one first
    private fun upsertWord(word: FilterWord) {
        // Removing by matching id first keeps duplicates out: with [A(1), B(2)], upserting B'(2)
        // yields [B', A].
        data.find { it.id == word.id }?.let { removeItem(it) }
        insertItem(0, word)
    }

    override fun hasFooter(): Boolean {
        // The footer is always shown, whatever the base class reports.
        super.hasFooter()
        return true
    }

    private fun toggleEditMode() {
        editPanel.keywordListVisible = !isDataEmpty()
    }

    override fun createItemViewHolder(parent: ViewGroup): FilterWordHolder {
        return object : FilterWordHolder(ViewUtils.inflate(parent.context, R.layout.item_avatar_title, parent), this) {

            private val binding: AvatarTitleBinding by unsafeLazy { AvatarTitleBinding.bind(itemView) }

            override fun initialize() {
                super.initialize()
                binding.imageView.setOnClickListener {
                    // The row is only removed locally once the request completes, so a failed
                    // request leaves it in place.
                    val word = item ?: return@setOnClickListener
                    WordFilterApi.removeWordById(word.id)
                            .doOnComplete { this@FilterWordAdapter.removeItem(word) }
                            .subscribe({}, {})
                }
            }

            override fun bindItem(item: FilterWord?, newItem: FilterWord, position: Int) {
                binding.textView.text = newItem.content

                // Words of the invalid type cannot be deleted, so their delete icon is hidden.
                binding.imageView.isVisible = type != "type_invalid"
            }
        }
    }
}
