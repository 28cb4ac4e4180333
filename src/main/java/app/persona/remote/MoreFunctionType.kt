/*
 * The grid follows declaration order, so moving an entry here moves its cell on screen.
 */
package app.persona.remote

/** The entries of the keyboard's settings grid, in the order they show. */
enum class MoreFunctionType {
    Jump_PERSONAL_FLAG,
    SWITCH_PINYIN_INPUT_METHOD,
    CHAT_MODEL_CONSIDER_MORE,
    CHANGE_SKIN,
    MULTIPLE_REPLY,
    JUMP_MINE,
    Game,
}
