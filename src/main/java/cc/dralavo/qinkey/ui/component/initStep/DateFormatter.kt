/*
 * Formats the date picker's year, month and day as zero-padded numbers with Chinese unit suffixes,
 * for example year 987 becomes "0987年".
 */
package cc.dralavo.qinkey.ui.component.initStep

import app.persona.remote.DateTextFormatter

class DateFormatter : DateTextFormatter {
    override fun formatYear(year: Int): String {
        return "${String.format("%04d", year)}年"
    }

    override fun formatMonth(month: Int): String {
        return "${String.format("%02d", month)}月"
    }

    override fun formatDay(day: Int): String {
        return "${String.format("%02d", day)}日"
    }
}
