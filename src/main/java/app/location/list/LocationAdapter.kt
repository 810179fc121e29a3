package app.location.list

import android.view.ViewGroup
import adapter.BaseLoadMoreAdapter
import app.data.entity.Entity
import app.util.ViewUtils
import com.weltatix.jike.R
import java.util.Locale

class LocationAdapter : BaseLoadMoreAdapter<LocationItemHolder, Entity>(LocationItemHolder::class.java) {

    override fun createItemViewHolder(parent: ViewGroup): LocationItemHolder {
        val view = ViewUtils.inflateView(parent.context, R.layout.linear_card, parent)
        return LocationItemHolder(view, this)
    }

    /**
     * Returns the adapter position of the first item whose pinyin starts with the letter,
     * ignoring case, or -1 when none does.
     */
    fun findPosition(letter: String): Int {
        val letterOffset = letter.lowercase(Locale.getDefault())

        // Loops over data indices, which dataIndexToPosition then converts.
        return (0 until dataCount)
                .firstOrNull { getItem(it).pinyin.lowercase(Locale.getDefault()).startsWith(letterOffset) }
                ?.run(::dataIndexToPosition)
                ?: -1
    }

    override fun isLoadMoreEnabled(): Boolean = false
}
