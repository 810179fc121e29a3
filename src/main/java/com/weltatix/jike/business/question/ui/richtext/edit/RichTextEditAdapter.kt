/*
 * Holds the answer editor's rows, text blocks and pictures, in one list that starts with an empty
 * text block. New rows are appended with addItems. A row's class decides its view type and holder.
 * While attached to a RecyclerView, the adapter listens on the bus for backspace events. When the
 * text block after a picture gets a backspace, it removes the picture and appends that block's
 * text to the block before the picture. contentText joins every text block with newlines, so three
 * blocks give two line breaks.
 */
package com.weltatix.jike.business.question.ui.richtext.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.BusManager
import app.image2.ImageLoader
import com.weltatix.jike.R
import com.weltatix.jike.business.question.domain.AnswerEditItem
import com.weltatix.jike.business.question.domain.AnswerEditPicture
import com.weltatix.jike.business.question.domain.AnswerEditPlainText
import com.weltatix.jike.business.question.event.AnswerTextChangeEvent
import com.weltatix.jike.business.question.ui.richtext.base.BaseAnswerImageViewHolder
import com.weltatix.jike.business.question.ui.richtext.base.BaseAnswerViewHolder
import org.greenrobot.eventbus.Subscribe
import java.io.File

/**
 * The answer editor's rows: text blocks with the pictures between them, starting with one empty text block.
 * A payload bind of a text row puts the cursor and the keyboard there.
 */
class RichTextEditAdapter(private val context: Context) : RecyclerView.Adapter<BaseAnswerViewHolder<*>>() {
    /**
     * The first row starts as an empty text block, so position 0 is a text row before anything is
     * added.
     */
    private val items = arrayListOf<AnswerEditItem>(AnswerEditPlainText())
    /**
     * Stays null until a listener is set. In that case pictures are removed without notice.
     */
    private var onPictureRemovedListener: ((Int) -> Unit)? = null

    /**
     * Returns the live list, not a copy, so callers see later changes.
     */
    fun dataList(): List<AnswerEditItem> = items

    /**
     * A new list holding only the pictures, in row order.
     */
    fun pictureItems(): List<AnswerEditPicture> = items.filterIsInstance<AnswerEditPicture>()

    /** The text of all text blocks, a line each. */
    fun contentText(): String = items.filterIsInstance<AnswerEditPlainText>().joinToString("\n") { it.text }

    /** [listener] gets the position of a picture about to be removed. */
    fun setOnPictureRemovedListener(listener: (Int) -> Unit) {
        onPictureRemovedListener = listener
    }

    fun addItems(newItems: List<AnswerEditItem>) {
        items.addAll(newItems)
        // The inserted range begins at the old size. With three rows and two new ones, it starts
        // at position 3 and has a count of 2.
        notifyItemRangeInserted(items.size - newItems.size, newItems.size)
    }

    /** A backspace at the start of the text after a picture removes the picture and joins the text to the block before it. */
    @Subscribe
    fun onEvent(event: AnswerTextChangeEvent) {
        // The row just before the text block must be a picture, otherwise the event is ignored.
        // For rows [text0, pic1, text2] and a backspace in text2, picturePosition is 1.
        val picturePosition = event.position - 1
        if (items.getOrNull(picturePosition) !is AnswerEditPicture) {
            return
        }
        // Called before removal, so the position still points at the picture.
        onPictureRemovedListener?.invoke(picturePosition)
        (items[picturePosition - 1] as AnswerEditPlainText).text += event.text
        // With the example rows, the range 1 to 3 removes pic1 and text2 together. text0 keeps
        // text2's words appended to its own.
        items.subList(picturePosition, event.position + 1).clear()
        // Every later row shifts up by two, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Subscribes only while attached. Events posted while detached are not handled.
        BusManager.register(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        BusManager.unregister(this)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Any row that is not a picture is treated as a text row.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is AnswerEditPicture) TYPE_PICTURE else TYPE_TEXT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAnswerViewHolder<*> {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_PICTURE) {
            PictureViewHolder(inflater.inflate(R.layout.list_item_answer_edit_picture, parent, false))
        } else {
            AnswerEditTextViewHolder(inflater.inflate(R.layout.list_item_answer_edit_text, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseAnswerViewHolder<*>, position: Int) {
        // A holder of any other class is left unbound.
        when (holder) {
            is AnswerEditTextViewHolder -> holder.bindItem(items[position] as AnswerEditPlainText, position)
            is PictureViewHolder -> holder.bind(items[position] as AnswerEditPicture)
        }
    }

    override fun onBindViewHolder(holder: BaseAnswerViewHolder<*>, position: Int, payloads: MutableList<Any>) {
        // A non-empty payload on a text row only calls showKeyboard, without rebinding its text,
        // and the payload's contents are not read. Any other case gets a full bind.
        if (payloads.isNotEmpty() && holder is AnswerEditTextViewHolder) {
            holder.showKeyboard()
        } else {
            onBindViewHolder(holder, position)
        }
    }

    private class PictureViewHolder(itemView: View) : BaseAnswerImageViewHolder<AnswerEditPicture>(itemView) {
        override fun bind(item: AnswerEditPicture) {
            super.bind(item)
            // Loads the picture from its local file path into ivPic of the base holder.
            ImageLoader.forContext(itemView.context).load(File(item.path)).into(ivPic)
        }
    }

    companion object {
        /**
         * The two values only need to differ from each other.
         */
        private const val TYPE_TEXT = 0
        private const val TYPE_PICTURE = 1
    }
}
