// A stand-in for the WheelPicker library's date entity and formatter (com.github.gzuliyujiang
// wheelpicker DateEntity / DateFormatter), which is not served; the app names them DateValue and
// DateTextFormatter.
package app.persona.remote

import java.util.Calendar

/** A calendar date; month is 1-based. */
class DateValue(var year: Int, var month: Int, var day: Int) {
    fun toMillis(): Long = Calendar.getInstance().apply { clear(); set(year, month - 1, day) }.timeInMillis

    companion object {
        fun today(): DateValue = Calendar.getInstance().let { DateValue(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH)) }

        fun target(year: Int, month: Int, day: Int) = DateValue(year, month, day)
    }
}

/** Labels of the year, month and day wheels. */
interface DateTextFormatter {
    fun formatYear(year: Int): String
    fun formatMonth(month: Int): String
    fun formatDay(day: Int): String
}
