/*
 * An emoji edit text that can turn a context-menu paste into a plain-text paste. It reports index
 * errors from the menu action instead of throwing them.
 */
package com.weltatix.jike.core.da.view

import android.content.Context
import android.util.AttributeSet
import com.weltatix.jike.core.da.view.emoji.EmojiEditText
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.core.util.ClipboardUtils

open class DaEditText(context: Context, attrs: AttributeSet?) : EmojiEditText(context, attrs) {

    override fun onTextContextMenuItem(id: Int): Boolean {
        var targetId = id
        // 满足条件时，粘贴操作改为纯文本粘贴
        if (id == android.R.id.paste && ClipboardUtils.shouldPasteAsPlainText()) {
            targetId = android.R.id.pasteAsPlainText
        }
        return try {
            super.onTextContextMenuItem(targetId)
        } catch (e: IndexOutOfBoundsException) {
            // 上报异常，视为已处理
            Logger.get().report(e)
            // Returning true tells the caller the menu item was consumed.
            true
        }
    }
}
