/*
 * Shows a date as a vertical two-line badge, with the zero-padded day of month in the first text
 * and the month number followed by 月 in the second. It starts out showing the current time when
 * constructed.
 */
package com.weltatix.jike.bu.story.ui.creation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.shape.ShapeBackgrounds
import app.util.ViewBinder
import com.weltatix.jike.R
import java.util.Calendar
import ui.binding.TextPairBinding

class StoryCalendarView : LinearLayout {
  private val binding: TextPairBinding

  constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

  constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, defStyleAttr) {
    this.binding = ViewBinder.inflate(TextPairBinding::class.java, getContext(), this, true)
    setOrientation(LinearLayout.VERTICAL)
    setTime(System.currentTimeMillis())
  }

  @SuppressLint("SetTextI18n")
  fun setTime(date: Long) {
    val calendar = Calendar.getInstance()
    calendar.setTimeInMillis(date)
    // Fields 2 and 5 are Calendar.MONTH (zero-based, hence the +1) and DAY_OF_MONTH, so 7 March
    // gives "3月" and "07".
    val month = calendar.get(2) + 1
    val day = calendar.get(5)
    binding.secondText.setText("" + month + "月")
    binding.firstText.setText(String.format("%02d", *arrayOf<Any>(Integer.valueOf(day))))
    // The filled background is reapplied on every setTime call, not only at construction.
    ShapeBackgrounds.fillBuilderWithColor(R.color.story_cel_bkg).applyTo(this)
  }
}
