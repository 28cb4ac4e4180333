/*
 * Delegates a digit-only check on any CharSequence to TextUtils.
 */
package app.persona.remote

import android.text.TextUtils

internal fun CharSequence.isDigitsOnly(): Boolean {
    return TextUtils.isDigitsOnly(this)
}
