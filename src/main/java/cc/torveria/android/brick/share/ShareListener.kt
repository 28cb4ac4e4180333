/*
 * Receives the outcome of a share: success, user cancellation, or an error.
 */
package cc.torveria.android.brick.share

import cc.torveria.android.brick.core.BrickError

interface ShareListener {

    fun onShareSuccess()

    fun onShareCancel()

    fun onShareError(error: BrickError)
}
