/*
 * Reads a cached ChatAnswerTypeModel list back from preferences. The page type and the stored sex
 * choose the key, and the JSON string under that key is parsed.
 */
package q.i.n.k

import android.content.Context
import app.persona.remote.JsonUtils
import app.persona.remote.PrefsHelper
import app.persona.remote.TagPageType
import app.persona.remote.UserSession
import cc.dralavo.qinkey.model.ChatAnswerTypeModel

/** The old keyboard's cached lists, as the man-flag, woman-flag and start-list requests saved them. */
object PermissionHelper {
    fun getCachedList(context: Context, type: TagPageType): List<ChatAnswerTypeModel>? {
        // The flag list follows the stored sex, under the same keys the collectors write.
        val key = when {
            // START is checked first, so a start page never reads a flag list, whatever the sex.
            type == TagPageType.START -> "USE_START"
            UserSession.isSexOne(context) -> "USE_MAN_FLAG"
            else -> "USE_WOMAN_FLAG"
        }
        // When the parse gives null the result is null, not an empty list. The type filter drops
        // any element that is not a ChatAnswerTypeModel.
        return JsonUtils.fromJson(PrefsHelper.getString(context, key), List::class.java, ChatAnswerTypeModel::class.java)
            ?.filterIsInstance<ChatAnswerTypeModel>()
    }
}
