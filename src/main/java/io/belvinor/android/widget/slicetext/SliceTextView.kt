package io.belvinor.android.widget.slicetext

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import slicetext.SliceTextView2
import slicetext.SliceTouchListener
import slicetext.TextSlice

class SliceTextView @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

	private val spanner = SliceTextView2(this)

	/**
	 * Clears the slices whenever plain (non-spannable) text is set.
	 * Nullable because setText may already run from the super constructor.
	 */
	private var textChangeListener: ((CharSequence) -> Unit)? = { text: CharSequence ->
		if (text !is Spannable) spanner.setSlices(emptyList())
	}

	init {
		setOnTouchListener(SliceTouchListener())
	}

	fun setSlices(slices: List<TextSlice>) {
		spanner.setSlices(slices)
	}

	fun appendSlices(slices: List<TextSlice>) {
		spanner.appendSlices(slices)
	}

	/**
	 * Only AT_MOST narrows the width, to the slice text plus drawables and horizontal padding,
	 * capped by the spec size. UNSPECIFIED takes that width with the slices measured unbounded;
	 * EXACTLY keeps the spec size. E.g. spec 500, slices 300, drawables and padding 40 gives 340.
	 */
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		val specSize = View.MeasureSpec.getSize(widthMeasureSpec)
		val specMode = View.MeasureSpec.getMode(widthMeasureSpec)
		val drawableWidth = getDrawableWidth() + paddingStart + paddingEnd
		val unspecified = specMode == View.MeasureSpec.UNSPECIFIED
		val desiredWidth = spanner.measureWidth(if (unspecified) Int.MAX_VALUE else specSize) + drawableWidth
		var width = if (unspecified) desiredWidth else specSize
		if (specMode == View.MeasureSpec.AT_MOST) {
			width = Math.min(desiredWidth, specSize)
		}
		// The height from super.onMeasure is always kept.
		if (measuredWidth != width) {
			setMeasuredDimension(width, measuredHeight)
		}
	}

	override fun setText(sequence: CharSequence?, type: TextView.BufferType?) {
		super.setText(sequence, type)
		// Null text skips the listener, so the slices stay.
		if (null != sequence) {
			textChangeListener?.invoke(sequence)
		}
	}

	/**
	 * Width taken by the left and right compound drawables, including their padding.
	 */
	private fun getDrawableWidth(): Int {
		var width = 0
		class DrawableWidthCounter {
			fun drawableAt(index: Int): Drawable? {
				return compoundDrawables[index]?.also {
					width += (it.intrinsicWidth + compoundDrawablePadding).toInt()
				}
			}
		}
		DrawableWidthCounter().apply {
			// Indices 0 and 2 are the left and right drawables.
			drawableAt(0)
			drawableAt(2)
		}
		return width
	}

}
