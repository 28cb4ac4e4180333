// A stand-in for the WheelPicker library's DateWheelLayout (com.github.gzuliyujiang:WheelPicker),
// which is not served: three NumberPickers (year, month, day) kept inside a date range.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import app.persona.remote.DateTextFormatter
import app.persona.remote.DateValue
import java.util.Calendar

class DateWheelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun interface OnDateSelectedListener {
        fun onDateSelected(year: Int, month: Int, day: Int)
    }

    /**
     * The wheels here are platform NumberPickers, whereas the library exposes its own wheel views
     * through getYearWheelView, getMonthWheelView and getDayWheelView.
     */
    val yearWheel = NumberPicker(context)
    val monthWheel = NumberPicker(context)
    val dayWheel = NumberPicker(context)
    private var start = DateValue(1900, 1, 1)
    private var end = DateValue.today()
    private var formatter: DateTextFormatter? = null
    private var listener: OnDateSelectedListener? = null

    init {
        orientation = HORIZONTAL
        listOf(yearWheel, monthWheel, dayWheel).forEach { wheel ->
            addView(wheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            wheel.setOnValueChangedListener { _, _, _ -> onWheelChanged() }
        }
        refill(end)
    }

    val selectedYear get() = yearWheel.value
    val selectedMonth get() = monthWheel.value
    val selectedDay get() = dayWheel.value

    fun setDateFormatter(formatter: DateTextFormatter) {
        this.formatter = formatter
        refill(DateValue(selectedYear, selectedMonth, selectedDay))
    }

    fun setRange(startValue: DateValue, endValue: DateValue) {
        start = startValue
        end = endValue
        refill(DateValue(selectedYear, selectedMonth, selectedDay))
    }

    fun setDefaultValue(value: DateValue) = refill(value)

    fun setOnDateSelectedListener(listener: OnDateSelectedListener) {
        this.listener = listener
    }

    /** Moves the wheels to a date, as a user's scroll does, and tells the listener. */
    fun selectDate(year: Int, month: Int, day: Int) {
        refill(DateValue(year, month, day))
        onWheelChanged()
    }

    private fun onWheelChanged() {
        refill(DateValue(selectedYear, selectedMonth, selectedDay))
        listener?.onDateSelected(selectedYear, selectedMonth, selectedDay)
    }

    /** Clamps the date into the range and rebuilds each wheel's bounds and labels. */
    private fun refill(value: DateValue) {
        val y = value.year.coerceIn(start.year, end.year)
        val firstMonth = if (y == start.year) start.month else 1
        val lastMonth = if (y == end.year) end.month else 12
        val m = value.month.coerceIn(firstMonth, lastMonth)
        val monthDays = Calendar.getInstance().apply { clear(); set(y, m - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        val firstDay = if (y == start.year && m == start.month) start.day else 1
        val lastDay = if (y == end.year && m == end.month) minOf(end.day, monthDays) else monthDays
        val d = value.day.coerceIn(firstDay, lastDay)
        fill(yearWheel, start.year, end.year, y) { formatter?.formatYear(it) ?: "$it" }
        fill(monthWheel, firstMonth, lastMonth, m) { formatter?.formatMonth(it) ?: "$it" }
        fill(dayWheel, firstDay, lastDay, d) { formatter?.formatDay(it) ?: "$it" }
    }

    private fun fill(wheel: NumberPicker, min: Int, max: Int, value: Int, label: (Int) -> String) {
        wheel.displayedValues = null
        wheel.minValue = min
        wheel.maxValue = max
        wheel.displayedValues = (min..max).map(label).toTypedArray()
        wheel.value = value
    }
}
