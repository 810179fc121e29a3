/*
 * Makes a TextView's text selectable and replaces its selection toolbar with a menu for in-app
 * search, web search and copy, each acting on the selected text reduced to plain text. The
 * action-mode callback is created lazily on the first setSelectable(true) and then reused. Opening
 * the menu and tapping an item each send a tracking event.
 */
package ui.input

import android.app.SearchManager
import android.content.Intent
import android.text.SpannableString
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.core.JikeRouter
import app.page.TrackBuilder
import com.weltatix.jike.core.util.ResourceUtils
import spans.SpanTextBuilder
import com.weltatix.jike.R
import highlight.UrlBuilder
import route.Navigator
import app.theme.getColor

class SelectableTextHelper(private val textView: TextView) {

    private val actionCallbackLazy = lazy { ActionModeCallback() }

    private val actionModeCallback: ActionModeCallback
        get() = actionCallbackLazy.value

    init {
        textView.setHighlightColor(getColor(textView.context, R.color.jike_text_selection_bg))
    }

    /**
     * Cuts the current selection range out of the text and strips its spans with
     * SpanTextBuilder.toPlainText. Both searches and copy read the selection through this method.
     */
    private fun selectedText(): String {
        val selectedText =
            SpannableString.valueOf(textView.text.subSequence(textView.selectionStart, textView.selectionEnd))
        return SpanTextBuilder.toPlainText(selectedText)
    }

    private fun reportCopySearchClick(content: String) {
        TrackBuilder.createFromContext(textView.context)
            .clickEvent("copy_search_click")
            .contentInfo { setContent(content) }
            .track()
    }

    private fun reportCopySearchView() {
        TrackBuilder.createFromContext(textView.context)
            .viewEvent("copy_search_view")
            .track()
    }

    /**
     * Passing false only turns selection off; a callback attached earlier stays in place.
     */
    fun setSelectable(selectable: Boolean) {
        textView.setTextIsSelectable(selectable)

        if (selectable) {
            TextViewCompat.setCustomSelectionActionModeCallback(textView, actionModeCallback)
        }
    }


    inner class ActionModeCallback : ActionMode.Callback {
        /**
         * Returning true lets the action mode start, so the view event is tracked once per mode.
         */
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            reportCopySearchView()
            // menu is filled in onPrepareActionMode
            return true
        }

        /**
         * Clears the menu and inflates menu_text_selection on every prepare, so the selection menu
         * holds only this file's items. Returning false reports that the menu did not change.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            menu.clear()
            mode.menuInflater.inflate(R.menu.menu_text_selection, menu)
            return false
        }

        /**
         * Each click is tracked with the item's title before it is handled. All three known items
         * close the mode, but only copy returns true: the search branches fall through to false,
         * and unknown items return false as unhandled.
         */
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            reportCopySearchClick(item.title.toString())
            when (item.itemId) {
                R.id.search_copied_text -> {
                    val context = textView.context
                    JikeRouter.openSearch(context, UrlBuilder
                            .createBuilder(UrlBuilder.SearchType.INTEGRATE)
                            .keywords(selectedText())
                            .build()
                    )
                    mode.finish()
                }
                R.id.search_on_web -> {
                    val context = textView.context
                    val intent = Intent(Intent.ACTION_WEB_SEARCH)
                    intent.putExtra(SearchManager.QUERY, selectedText())
                    Navigator.startIntentSafely(context, intent)
                    mode.finish()
                }
                android.R.id.copy -> {
                    ResourceUtils.copyToClipboard(selectedText())
                    mode.finish()
                    return true
                }
                else -> return false
            }
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // do nothing
        }
    }
}
