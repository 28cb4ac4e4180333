/*
 * getAge parses the birthday strictly and compares it with today's calendar date. The other
 * methods are aliases or string forms of getAge and currentDate.
 */
package app.persona.remote

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Age from a "yyyy-MM-dd" birthday, and today's date in that form. */
object AgeCalculator {
    private const val PATTERN = "yyyy-MM-dd"

    /** Whole years since the birthday; 0 when it is empty, unparsable or in the future. */
    fun getAge(birthday: String?): Int {
        val born = try {
            // Parsing is non-lenient, so an impossible date such as 2001-02-30 fails and gives 0.
            // A null birthday is parsed as the empty string, which also fails.
            SimpleDateFormat(PATTERN, Locale.CHINA).apply { isLenient = false }.parse(birthday ?: "")
        } catch (e: Exception) {
            null
        } ?: return 0
        val b = Calendar.getInstance().apply { time = born }
        val now = Calendar.getInstance()
        var age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR)
        // One year is taken off while this year's birthday is still ahead. Someone born 2000-06-15
        // is 24 - 1 = 23 on 2024-06-14 and 24 on 2024-06-15.
        if (now.get(Calendar.MONTH) < b.get(Calendar.MONTH) ||
            (now.get(Calendar.MONTH) == b.get(Calendar.MONTH) &&
                now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH))) age--
        return maxOf(age, 0)
    }

    fun calculateAge(birthday: String?): Int = getAge(birthday)

    fun calculate(birthday: String?): String = getAge(birthday).toString()

    /**
     * Today's date in the device's default time zone.
     */
    fun currentDate(): String = SimpleDateFormat(PATTERN, Locale.CHINA).format(Date())

    fun formatDate(): String = currentDate()
}
