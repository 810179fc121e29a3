/*
 * A bot input whose result splits the typed text, or the default, on runs of whitespace, so "a  b
 * " becomes [a, b].
 */
package com.weltatix.jike.business.customtopic.ui.widget.botinput

import android.content.Context
import java.util.Arrays

class BotInputStringListLayout(context: Context) : BotInputStringBaseLayout<List<String>>(context) {
    override val result: List<String>?
        get() = defaultString?.split("\\s+".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.let { Arrays.asList(*it) }

}
