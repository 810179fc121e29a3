package com.weltatix.jike.ui.base

/**
 * Written from its caller (business/chat/ui GroupChatCoverActivity): a page that says whether it shows as a dialog.
 */
interface DialogPage {

    fun isDialogStyle(): Boolean
}
