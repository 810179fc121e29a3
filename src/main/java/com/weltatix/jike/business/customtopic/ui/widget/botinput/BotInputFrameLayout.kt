/*
 * Base for the bot input widgets. Subclasses supply a typed result and a validity check. The base
 * turns that result into Input entries tagged with the component's key. bind must run before
 * inputs is read, or the key stays null.
 */
package com.weltatix.jike.business.customtopic.ui.widget.botinput

import android.content.Context
import android.util.AttributeSet
import com.weltatix.jike.core.da.view.DaFrameLayout
import com.weltatix.jike.data.customtopic.Input
import com.weltatix.jike.data.customtopic.InputComponent

abstract class BotInputFrameLayout<T>(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : DaFrameLayout(context, attrs, defStyleAttr) {
    private var key: String? = null
    /**
     * A no-op until setUpdateListener replaces it, so subclasses can call it at any time.
     */
    protected var updateListenerBlock: () -> Unit = { }

    abstract val result: T?

    abstract fun isValid(): Boolean

    open fun setData(data: List<Any>) {}

    open fun bind(inputComponent: InputComponent) {
        key = inputComponent.key
    }

    // A list result yields one input per non-null element
    val inputs: List<Input>
        get() {
            val inputs = ArrayList<Input>()
            val result = this.result
            if (result is List<*>) {
                // For example, [a, null, b] gives (key, a) and (key, b), and an empty list gives
                // no inputs.
                if (result.isNotEmpty()) result.filterNotNull().forEach { inputs.add(Input(key, it)) }
                return inputs
            }
            // A null result, such as an invalid range, yields no inputs.
            result?.let { inputs.add(Input(key, it)) }
            return inputs
        }

    fun setUpdateListener(listener: () -> Unit) {
        updateListenerBlock = listener
    }
}
