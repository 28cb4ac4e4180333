/*
 * Null fails, and the anchored regex rejects any added spaces, dashes or country prefix;
 * isValidPhone only forwards to isValid.
 */
package app.persona.remote

/** Mainland mobile numbers: 11 digits starting with 1. */
object PhoneValidator {
    private val PHONE = Regex("^1\\d{10}$")

    fun isValid(phone: String?): Boolean = phone != null && PHONE.matches(phone)

    fun isValidPhone(phone: String?): Boolean = isValid(phone)
}
