/*
 * Carries the current reply lines and the question lines as optimized by the server.
 */
package cc.dralavo.qinkey.model

data class ChatModel(

    var answer: List<String>?,//当前消息会话内容
    var optimize: List<String>?//服务器优化之后的Question
)
