/*
 * Collects a numeric min/max pair from two text fields. A field without a usable number falls back
 * to the bounds in the component's default map. Text changes in either field fire the update
 * listener. result re-parses both fields on every read and returns only the bounds present, or
 * null when isValid fails. bind stores the defaults, so it must run before setData for that
 * method's default filtering to apply.
 */
package com.weltatix.jike.business.customtopic.ui.widget.botinput

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.widget.RxTextView
import com.weltatix.jike.R
import com.weltatix.jike.data.customtopic.InputComponent
import com.weltatix.jike.widget.view.ViewStyler
import io.reactivex.functions.Consumer

class BotInputRangeLayout(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BotInputFrameLayout<Map<String, Double>?>(context, attrs, defStyleAttr) {
    companion object

    @BindView(R.id.tv_description)
    lateinit var tvDescription: TextView
    @BindView(R.id.lay_min)
    lateinit var layMin: View
    @BindView(R.id.et_min)
    lateinit var etMin: EditText
    @BindView(R.id.lay_max)
    lateinit var layMax: View
    @BindView(R.id.et_max)
    lateinit var etMax: EditText

    /**
     * Set only by bind. Its entries are read with as? Double, so a bound stored as an integer type
     * reads as null.
     */
    private var defaults: Map<String, Any?>? = null

    private val defaultMin: Double?
        get() = defaults?.get("min") as? Double

    private val defaultMax: Double?
        get() = defaults?.get("max") as? Double

    init {
        initView()
    }

    override val result: Map<String, Double>?
        get() = if (!isValid()) null else HashMap<String, Double>().apply {
            val min = min
            val max = max
            if (min != null) {
                put("min", min)
            }
            if (max != null) {
                put("max", max)
            }
        }

    // One bound is enough; with both, they must be non-negative and ordered
    override fun isValid(): Boolean {
        val min: Double? = min
        val max: Double? = max

        // Examples: both null gives false, and min -1 with max null gives true. Min -1 with max 4
        // gives false, and min 2 with max 2 gives true.
        return when {
            min == null || max == null -> min != null || max != null
            min < 0 || max < 0 -> false
            else -> min <= max
        }

    }

    // An empty or unparsable field falls back to the default bound
    private val min: Double?
        get() {
            val min = try {
                // An empty field throws NumberFormatException here and becomes null.
                etMin.text.toString().toDouble()
            } catch (e: NumberFormatException) {
                null
            }
            return if (min == null && defaultMin != null) defaultMin else min
        }

    private val max: Double?
        get() {
            val max = try {
                etMax.text.toString().toDouble()
            } catch (e: NumberFormatException) {
                null
            }
            return if (max == null && defaultMax != null) defaultMax else max
        }

    private fun initView() {
        View.inflate(context, R.layout.layout_bot_input_range, this)
        // The preview stops before binding, so styling and listeners apply only at runtime.
        if (isInEditMode) {
            return
        }
        ButterKnife.bind(this)
        ViewStyler.bg(R.color.white).update(layMin)
        ViewStyler.bg(R.color.white).update(layMax)
        ViewStyler.stroke().update(layMin)
        ViewStyler.stroke().update(layMax)
        // As with the Boolean toggle, the empty subscribe is what starts these text-change
        // streams.
        RxTextView.textChanges(etMin)
                .doOnNext(Consumer<Any> {
                    updateListenerBlock()
                })
                .subscribe()

        RxTextView.textChanges(etMax)
                .doOnNext(Consumer<Any> {
                    updateListenerBlock()
                })
                .subscribe()
    }

    override fun bind(inputComponent: InputComponent) {
        super.bind(inputComponent)
        tvDescription.text = inputComponent.desc
        (inputComponent.defaultValue as? Map<String, Any?>)?.let {
            // A default that is not a map leaves any earlier defaults in place.
            defaults = it
        }
    }

    override fun setData(data: List<Any>) {
        // first() throws on an empty list. A first element that is not a map is ignored.
        val values = data.first() as? Map<String, Any?>
        values?.let {
            (it["min"] as? Double)?.takeIf { min -> min != defaultMin }?.let { min ->
                val text = min.toString()
                // A value equal to the default is not written, since an empty field already
                // resolves to it. With default min 0.0, data min 0.0 leaves the field as is, while
                // 10.0 writes "10.0".
                etMin.setText(text)
                // Moves the cursor to the end of the inserted text.
                etMin.setSelection(text.length)
            }
            (it["max"] as? Double)?.takeIf { max -> max != defaultMax }?.let { max ->
                val text = max.toString()
                etMax.setText(text)
                etMax.setSelection(text.length)
            }
        }

    }

}
