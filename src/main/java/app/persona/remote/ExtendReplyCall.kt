/*
 * Sends sendChatMessageV2 with the captured chat values; compared with GenerateRepliesCall it adds
 * the isExtend flag, and all five Int flags pass through unchecked.
 */
package app.persona.remote

class ExtendReplyCall(private val source: PersonaRemoteSource, private val userContent: String, private val personaId: String, private val sceneId: String, private val personaType: String, private val isChallenge: Int, private val chatModel: Int, private val isPolish: Int, private val multipleReplies: Int, private val isExtend: Int) {
    suspend fun invoke() = PersonaRemoteSource.apiOf(source).sendChatMessageV2(userContent, personaId, sceneId, personaType, isChallenge, chatModel, isPolish, multipleReplies, isExtend)
}
