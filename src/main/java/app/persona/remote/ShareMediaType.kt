/*
 * Seven share-content kinds; ordinals run from TEXT 0 to MEDIAS 6.
 */
package app.persona.remote

enum class ShareMediaType {
    TEXT, IMAGE, MUSIC, VIDEO, WEBPAGE, MINI_PROGRAM, MEDIAS
}
