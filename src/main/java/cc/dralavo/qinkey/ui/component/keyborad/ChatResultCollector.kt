/*
 * Collects each result of a chat-answer request and handles it on the main thread. On success with
 * data, the first returned string is typed slowly through the view's service. On failure, the
 * result code picks the path: 502 opens the pay page, and 503 either reloads user info for a
 * logged-in user or removes the model from the matching cached list, saves that list and refreshes
 * the display. Every failure then shows the result message as a toast. After any outcome, the
 * model's loading flag, the view's chat-loading state, its displayed row and the chat job are all
 * reset.
 */
package cc.dralavo.qinkey.ui.component.keyborad

import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.network.base.HttpResult
import app.persona.remote.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import app.persona.remote.JsonUtils
import app.persona.remote.PageNavigator
import app.persona.remote.PrefsHelper
import app.persona.remote.TagPageType
import app.persona.remote.ToastHelper

internal class ChatResultCollector(
        private val view: NormalKeyboardView,
        private val model: ChatAnswerTypeModel
) : FlowCollector<HttpResult<List<String>>> {

    override suspend fun emit(value: HttpResult<List<String>>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: HttpResult<List<String>>) {
        withContext(Dispatchers.Main) {
            val data = result.data
            if (result.isSuccess && !data.isNullOrEmpty()) {
                // Only the first string is typed. If mService is null nothing is typed, but the
                // cleanup below still runs.
                view.mService?.typeTextSlowly(data.getOrNull(0).orEmpty())
            } else {
                if (result.code == 502) {
                    PageNavigator.openNormalPay(view.context)
                } else if (result.code == 503) {
                    // A logged-in user's lists come from the user info, so that is reloaded rather
                    // than pruning the list.
                    if (UserSession.isLoggedIn()) {
                        NormalKeyboardView.reloadUserInfo(view)
                    } else {
                        // The list and key are chosen as a pair, so the pruned list is saved under
                        // the key that matches it. Flag pages use USE_MAN_FLAG or USE_WOMAN_FLAG
                        // depending on isSexOne, and other pages use USE_START.
                        val list: MutableList<ChatAnswerTypeModel>
                        val key: String

                        if (NormalKeyboardView.getTagType(view) == TagPageType.FLAG) {
                            if (UserSession.isSexOne(view.context)) {
                                list = NormalKeyboardView.getManFlagList(view)
                                key = "USE_MAN_FLAG"
                            } else {
                                list = NormalKeyboardView.getWomanFlagList(view)
                                key = "USE_WOMAN_FLAG"
                            }
                        } else {
                            list = NormalKeyboardView.getStartList(view)
                            key = "USE_START"
                        }

                        // Drop the failed entry from the cached list
                        if (list.contains(model)) {
                            list.remove(model)
                        }

                        // The list is written back even when the model was not in it.
                        PrefsHelper.putString(
                                view.context,
                                key,
                                JsonUtils.toJson(list)
                        )
                        NormalKeyboardView.refreshDisplay(view)
                    }
                }
                // Runs for every failure, including after the pay page is opened or user info is
                // reloaded.
                ToastHelper.showToast(view.context, result.message)
            }

            model.isLoading = false
            NormalKeyboardView.setChatLoading(view, false)
            // The index is looked up in the display list as it is now. If the model was pruned and
            // the display refreshed above, it may not be found, and then no item change is posted.
            if (NormalKeyboardView.getDisplayList(view).contains(model)) {
                NormalKeyboardView.getAdapter(view)?.notifyItemChanged(NormalKeyboardView.getDisplayList(view).indexOf(model))
            }
            // Clearing the job last marks the request finished only after all UI state has been
            // reset.
            NormalKeyboardView.setChatJob(view, null)
        }
    }
}
