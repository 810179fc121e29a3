/*
 * A single-string bot input whose result is the typed text, or the bound default when the field is
 * empty.
 */
package com.weltatix.jike.business.customtopic.ui.widget.botinput

import android.content.Context

class BotInputStringLayout(context: Context) : BotInputStringBaseLayout<String>(context) {
    override val result: String?
        get() = defaultString
}
