/*
 * Replaces a cached flag list with the first ten items of a successful, non-empty result. It saves
 * that list as JSON under the preference key and refreshes the display on the main thread. The
 * list supplier and key default to the man-flag list and USE_MAN_FLAG, and callers can pass
 * others. The view's flag-list job is cleared whether or not the result was used.
 */
package cc.dralavo.qinkey.ui.component.keyborad

import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import app.persona.remote.JsonUtils
import app.persona.remote.PrefsHelper

/** Caches the keyboard's man-flag list; [WomanFlagCollector] reuses it for the woman-flag list. */
internal open class ManFlagCollector(
        private val view: NormalKeyboardView,
        private val flagList: () -> MutableList<ChatAnswerTypeModel> = { NormalKeyboardView.getManFlagList(view) },
        private val prefKey: String = "USE_MAN_FLAG"
) : FlowCollector<HttpResult<List<ChatAnswerTypeModel>>> {

    override suspend fun emit(value: HttpResult<List<ChatAnswerTypeModel>>) {
        handleManFlagResult(value)
    }

    private suspend fun handleManFlagResult(result: HttpResult<List<ChatAnswerTypeModel>>) {
        // A failed or empty result leaves the cached flag list and preference untouched.
        val list = result.data
        if (result.isSuccess && !list.isNullOrEmpty()) {
            // The supplier runs on each emission, and the list is cleared and refilled in place,
            // so every holder of that list sees the new contents.
            val manList = flagList()
            manList.clear()
            // For example, 14 items keep indices 0 to 9, while 7 items are all kept.
            if (list.size > 10) {
                manList.addAll(list.subList(0, 10))
            } else {
                manList.addAll(list)
            }
            PrefsHelper.putString(
                    view.context,
                    prefKey,
                    JsonUtils.toJson(manList)
            )
            withContext(Dispatchers.Main) { NormalKeyboardView.refreshDisplay(view) }
        }
        // This runs on the collecting coroutine's dispatcher, not on the main thread.
        NormalKeyboardView.setFlagListJob(view, null)
    }
}
