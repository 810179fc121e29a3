/*
 * Builds the long-press options for a letter: a list dialog whose first item copies the letter's
 * text and, for letters another user sent, a second item opening a menu to report or delete it.
 * Deletion runs in the given coroutine scope, asks twice for confirmation and deletes on the IO
 * dispatcher.
 */
package app.letter.reply

import android.content.Context
import android.content.DialogInterface
import com.weltatix.jike.business.letter.R
import com.weltatix.jike.library.data.server.meta.Letter
import com.weltatix.jike.library.data.server.meta.user.User
import app.dialog.DialogUtil
import app.util.ContextUtils
import app.menu.showDesignMenu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dialog4.ConfirmDialogHelper
import app.theme.getStringArray2
import app.util.ClipboardHelper

fun showLetterOptions(
    context: Context,
    viewModel: LetterReplyViewModel,
    coroutineScope: CoroutineScope,
    letter: Letter,
    me: User,
) {
    val options = mutableListOf("")
    // The second entry is added only when the sender is not equal to the current user, so index 1
    // never appears for one's own letters.
    if (letter.sender != me) {
        options.add("")
    }
    DialogUtil.showListItems(
        context,
        options,
        ""
    ) { _: DialogInterface, index: Int ->
        if (index == 0) {
            ClipboardHelper.copy(context, letter.content)
        } else {
            showMoreMenu(context, viewModel, coroutineScope, letter)
        }
    }
}

fun showMoreMenu(
    context: Context,
    viewModel: LetterReplyViewModel,
    coroutineScope: CoroutineScope,
    letter: Letter?,
) {
    showDesignMenu(context) {
        addSubMenu("", "", R.drawable.ic_basic_warn_outline_t) {
            // Each string in the report array becomes its own item and is passed as the reason to
            // report.
            val options = context.getStringArray2(R.array.letter_report_options)
            for (option in options) {
                addItem(option) {
                    viewModel.report(letter, option)
                }
            }
        }
        addItem(
            "",
            null,
            R.drawable.ic_basic_delete_outline_t,
            true
        ) {
            coroutineScope.launch {
                // Declining here keeps the screen open; past this point the activity finishes even
                // if the second confirmation is declined.
                if (!ConfirmDialogHelper.confirm(context)) {
                    return@launch
                }
                viewModel.prepareDelete(letter)
                if (ConfirmDialogHelper.confirmWithDefaults(context)) {
                    withContext(Dispatchers.IO) {
                        viewModel.deleteLetter(letter)
                    }
                }
                ContextUtils.getActivity(context).finish()
            }
        }
    }
}
