/*
 * A three-wheel date, hour and minute picker that builds a Timestamp from the chosen rows. Each
 * wheel's PickerLinearLayoutManager reports its selected index. Picking a date reloads the hour
 * list and then the minute list, and picking an hour reloads the minute list. After each reload
 * the held index is lowered if it no longer fits. Lists come from LiveNoticeTimeDataSource, and
 * selection starts at paddingCount on every wheel. selectedTime reads the three selected items
 * each time it is accessed.
 */
package com.weltatix.jike.bu.live.widget.livetimepicker

import ae.DateItem
import ae.HourItem
import ae.LiveNoticeTimeDataSource
import ae.MinuteItem
import ae.PickerAdapter
import ae.PickerDecoration
import ae.TimePickerDataSource

import ak.LiveNoticeTimePickerBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.k_2

import app.util.Timestamp

import java.util.Calendar

class LiveNoticeTimePickerView constructor(
        context: Context,
        attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding = LiveNoticeTimePickerBinding.inflate(LayoutInflater.from(context), this)
    private val dateList = binding.rvDate
    private val hourList = binding.rvHour
    private val minuteList = binding.rvMinute
    private val pickerModel: TimePickerDataSource = LiveNoticeTimeDataSource()
    /**
     * This is the first selectable index. clampIndex caps the last one at size − paddingCount − 1.
     */
    private val centerIndex = pickerModel.paddingCount()

    private val dateAdapter by lazy {
        PickerAdapter().apply {
            updateItems(pickerModel.dateItems())
        }
    }
    /**
     * Lazy, so the first read happens in init, after selectedDateIndex and selectedHourIndex are
     * set. An eager initializer here would read them while they still hold 0.
     */
    private val hourAdapter by lazy {
        PickerAdapter().apply {
            updateItems(pickerModel.hourItems(selectedDateIndex))
        }
    }
    private val minuteAdapter by lazy {
        PickerAdapter().apply {
            updateItems(pickerModel.minuteItems(selectedDateIndex, selectedHourIndex))
        }
    }

    private var selectedDateIndex = centerIndex
    private var selectedHourIndex = centerIndex
    private var selectedMinuteIndex = centerIndex


    /**
     * Hours are reloaded and clamped first because the minute list is looked up with the clamped
     * hour index.
     */
    private val dateLayoutManager by lazy {
        PickerLinearLayoutManager(context, pickerModel.offsetRows()) {
            selectedDateIndex = it
            val hourItems = pickerModel.hourItems(selectedDateIndex)
            selectedHourIndex = selectedHourIndex.clampIndex(hourItems)
            hourAdapter.updateItems(hourItems)

            val minuteItems = pickerModel.minuteItems(selectedDateIndex, selectedHourIndex)
            selectedMinuteIndex = selectedMinuteIndex.clampIndex(minuteItems)
            minuteAdapter.updateItems(minuteItems)
        }
    }
    /**
     * A new hour changes only the minute list. The date index stays as it is.
     */
    private val hourLayoutManager by lazy {
        PickerLinearLayoutManager(context, pickerModel.offsetRows()) {
            selectedHourIndex = it
            val minuteItems = pickerModel.minuteItems(selectedDateIndex, selectedHourIndex)
            selectedMinuteIndex = selectedMinuteIndex.clampIndex(minuteItems)
            minuteAdapter.updateItems(minuteItems)
        }
    }
    private val minuteLayoutManager by lazy {
        PickerLinearLayoutManager(context, pickerModel.offsetRows()) {
            selectedMinuteIndex = it
        }
    }


    init {
        dateList.layoutManager = dateLayoutManager
        dateList.adapter = dateAdapter
        dateList.n(PickerDecoration(context))
        k_2().b(dateList)

        hourList.layoutManager = hourLayoutManager
        hourList.adapter = hourAdapter
        hourList.n(PickerDecoration(context))
        k_2().b(hourList)

        minuteList.layoutManager = minuteLayoutManager
        minuteList.adapter = minuteAdapter
        minuteList.n(PickerDecoration(context))
        k_2().b(minuteList)
    }

    /**
     * No cached value: each read rebuilds the time from the current indices and adapter items.
     */
    val selectedTime: Timestamp
        get() = buildSelectedTime()

    private fun buildSelectedTime(): Timestamp {
        // Each index must fall inside its adapter's current list. The listeners keep them there by
        // clamping after every reload.
        val selectedDay = dateAdapter.items()[selectedDateIndex] as DateItem
        val selectedHour = hourAdapter.items()[selectedHourIndex] as HourItem
        val selectedMinute = minuteAdapter.items()[selectedMinuteIndex] as MinuteItem
        // Calendar.getInstance uses the default time zone. Seconds and milliseconds are zeroed, so
        // the result is a whole minute.
        val calendar = Calendar.getInstance().apply {
            set(selectedDay.year(), selectedDay.month(), selectedDay.day(), selectedHour.hour(), selectedMinute.minute(), 0)
            set(Calendar.MILLISECOND, 0)
        }
        return Timestamp.fromMillis(calendar.timeInMillis)
    }

    /**
     * Only lowers the index. Example: with paddingCount 2 and a 10-item list the maximum is 10 − 2
     * − 1 = 7, so 9 becomes 7 and 5 stays 5.
     */
    private fun Int.clampIndex(items: List<*>) = coerceAtMost(items.size - pickerModel.paddingCount() - 1)
}
