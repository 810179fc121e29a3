/*
 * Adapts Option to ChoiceLayout.ChoiceOption as an RxJava Function, so it can be passed straight
 * to Observable.map. Each adapter reads the option's label and value on every call instead of
 * copying them.
 */
package com.weltatix.jike.business.customtopic.ui.widget.botinput

import com.weltatix.jike.data.customtopic.Option
import com.weltatix.jike.widget.view.ChoiceLayout
import io.reactivex.functions.Function

// Wraps a server option as an item of the choice layout
internal object OptionMapper : Function<Option, ChoiceLayout.ChoiceOption> {
    override fun apply(op: Option) = toChoiceOption(op)

    fun toChoiceOption(op: Option) =
            object : ChoiceLayout.ChoiceOption {
                override fun getText(): String = op.label

                override fun getValue(): Any = op.value
            }
}
